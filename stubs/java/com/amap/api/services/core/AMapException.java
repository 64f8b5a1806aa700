// Stand-in for Amap search's AMapException (Amap search needs Amap's servers): the result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
