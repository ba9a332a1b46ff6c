// Stand-in for AMap search SDK class com.amap.api.services.geocoder.GeocodeResult (answer to an address
// to point query; the app never asks one, it only implements the listener method that receives it).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
