/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.search.core.SearchResult: the outcome of a
 * search, in the field "error".
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
