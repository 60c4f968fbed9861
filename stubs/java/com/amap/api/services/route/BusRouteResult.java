/*
 * Stand-in for AMap's bus route result: the app never asks for one.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
