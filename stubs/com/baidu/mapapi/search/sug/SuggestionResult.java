// Stand-in for the Baidu search SDK's SuggestionResult (suggestions are never asked for here).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult
{
}
