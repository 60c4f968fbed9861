/*
 * Stand-in for AMap's input tip: the app never asks for tips.
 */
package com.amap.api.services.help;

public class Tip {
}
