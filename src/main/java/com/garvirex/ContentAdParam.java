package com.garvirex;

/**
 * The ad-source param a content platform is given; it is handed on as it is.
 */
public interface ContentAdParam {
}
