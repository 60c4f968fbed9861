/*
 * Stand-in for AMap's driving route result: the app never asks for one.
 */
package com.amap.api.services.route;

public class DriveRouteResult {
}
