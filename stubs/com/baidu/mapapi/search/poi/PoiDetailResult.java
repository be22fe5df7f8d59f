// Stand-in for the Baidu search SDK's PoiDetailResult (POI search is never started here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult
{
}
