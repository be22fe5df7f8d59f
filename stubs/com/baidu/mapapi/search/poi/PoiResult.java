// Stand-in for the Baidu search SDK's PoiResult (POI search is never started here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult
{
}
