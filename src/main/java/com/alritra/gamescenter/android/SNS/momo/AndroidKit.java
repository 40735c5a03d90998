package com.alritra.gamescenter.android.SNS.momo;

/**
 * The app context and whether the network in use is Wi-Fi, as for the other image loader.
 */
class AndroidKit extends com.alritra.http.pic.AndroidKit {
}
