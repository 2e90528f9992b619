/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.search.route.TransitRouteResult (the app asks
 * for walking routes only, so none is ever produced).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
