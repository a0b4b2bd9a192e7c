/* This machine's settings: the base URL and reward id come encrypted from the build
 * (build/native-lib.sh); the ad ids are those of the stand-in ad networks in stubs/. */
#include <jni.h>

#define STRING(name, value) \
    JNIEXPORT jstring JNICALL name(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, value); }

STRING(Java_com_pelvatec_giftcards_retrofit_Urls_BASE_1URL, BASE_URL_ENC)
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_ironsource, "standin-ironsource")
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_fId, "standin-interstitial")
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_bId, "standin-banner")
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_nadId, "standin-native")
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_fbnadId, "standin-fb-native")
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_rId, RID_ENC)
STRING(Java_com_pelvatec_giftcards_activities_SplashActivity_uvId, "standin-unity")
