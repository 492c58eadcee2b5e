/*
 * JNI side of com.caldario.media.libs.jni.SimpleLame (System.loadLibrary("lameMp3")): one LAME
 * encoder at a time, built with gcc against libmp3lame into liblameMp3.so.
 */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;

JNIEXPORT void JNICALL Java_com_caldario_media_libs_jni_SimpleLame_init(JNIEnv *env, jclass cls,
		jint inSampleRate, jint outChannel, jint outSampleRate, jint outBitrate, jint quality) {
	lame = lame_init();
	lame_set_in_samplerate(lame, inSampleRate);
	lame_set_num_channels(lame, outChannel);
	lame_set_out_samplerate(lame, outSampleRate);
	lame_set_brate(lame, outBitrate);
	lame_set_quality(lame, quality);
	lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_caldario_media_libs_jni_SimpleLame_encode(JNIEnv *env, jclass cls,
		jshortArray bufferLeft, jshortArray bufferRight, jint samples, jbyteArray mp3buf) {
	jshort *left = (*env)->GetShortArrayElements(env, bufferLeft, NULL);
	jshort *right = (*env)->GetShortArrayElements(env, bufferRight, NULL);
	jsize mp3bufSize = (*env)->GetArrayLength(env, mp3buf);
	jbyte *mp3 = (*env)->GetByteArrayElements(env, mp3buf, NULL);

	int result = lame_encode_buffer(lame, left, right, samples, (unsigned char *) mp3, mp3bufSize);

	(*env)->ReleaseShortArrayElements(env, bufferLeft, left, JNI_ABORT);
	(*env)->ReleaseShortArrayElements(env, bufferRight, right, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, mp3buf, mp3, 0);
	return result;
}

JNIEXPORT jint JNICALL Java_com_caldario_media_libs_jni_SimpleLame_flush(JNIEnv *env, jclass cls,
		jbyteArray mp3buf) {
	jsize mp3bufSize = (*env)->GetArrayLength(env, mp3buf);
	jbyte *mp3 = (*env)->GetByteArrayElements(env, mp3buf, NULL);

	int result = lame_encode_flush(lame, (unsigned char *) mp3, mp3bufSize);

	(*env)->ReleaseByteArrayElements(env, mp3buf, mp3, 0);
	return result;
}

JNIEXPORT void JNICALL Java_com_caldario_media_libs_jni_SimpleLame_close(JNIEnv *env, jclass cls) {
	lame_close(lame);
	lame = NULL;
}
