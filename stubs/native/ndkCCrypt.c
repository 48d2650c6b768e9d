/*
 * Stand-in for the app's missing native library ndkCCrypt (booster.security.CCryptNDK).
 * It implements only getMD5Padding, which every AjaxOperation request calls, and answers an
 * empty padding; no secret is recreated. The other native methods stay unimplemented.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_booster_security_CCryptNDK_getMD5Padding(JNIEnv *env, jobject self, jobject context)
{
    return (*env)->NewStringUTF(env, "");
}
