// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the province and city at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult
{
    public static class AddressComponent
    {
        public String province;
        public String city;
    }

    private final AddressComponent addressDetail = new AddressComponent();

    public AddressComponent getAddressDetail()
    {
        return addressDetail;
    }
}
