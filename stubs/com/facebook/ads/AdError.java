package com.facebook.ads;

// Stand-in for the ad SDK (no ad service here): the error of a load, as with no ad network.
public class AdError {
}
