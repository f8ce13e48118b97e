/*
 * Stand-in for libviviruslite, the game's native core (battle, world map and their OpenGL
 * drawing), which is not in these sources. It draws nothing and plays no battle: it keeps what the
 * Java side (evvorix.manager.Mnative) hands it and hands it back. Built by the Maven build.
 */
#include <jni.h>
#include <string.h>

#define N(name) JNICALL Java_evvorix_manager_Mnative_##name
#define CHARAS 600
#define COLUMNS 45

static jboolean config[32];
static jsize configLen;
static jint point, level[16], score[64];
static jboolean unlock[64], clear[64];
static jint screenW = 800, screenH = 480;
static jint texName[200], texId[200];
static int world;
static jint picked = 100, stage = -1;
static jint ints[64], scores[128];
static jfloat reals[64];
static jboolean bools[64];
static jsize nInts, nReals, nBools, nScores;
static double chara[COLUMNS][CHARAS];
static int charaCount;
/* the element types of SaveCharaData's and LoadCharaData's 45 arrays, in Mnative's order */
static const char TYPES[] = "I" "FFFFFFFF" "ZZZ" "F" "IIIIII" "Z" "IIII" "ZZZZZZZZZZ" "IIIIIIIIIII";

static jsize len(JNIEnv *env, jarray a, jsize max) {
	jsize n = (*env)->GetArrayLength(env, a);
	return n < max ? n : max;
}

JNIEXPORT void N(setConfig)(JNIEnv *env, jclass cls, jbooleanArray a) {
	configLen = len(env, a, 32);
	(*env)->GetBooleanArrayRegion(env, a, 0, configLen, config);
}

JNIEXPORT void N(getConfig)(JNIEnv *env, jclass cls, jbooleanArray a) {
	(*env)->SetBooleanArrayRegion(env, a, 0, len(env, a, configLen), config);
}

JNIEXPORT void N(setStatus)(JNIEnv *env, jclass cls, jint p, jbooleanArray u, jintArray l, jbooleanArray c, jintArray s) {
	point = p;
	(*env)->GetBooleanArrayRegion(env, u, 0, len(env, u, 64), unlock);
	(*env)->GetIntArrayRegion(env, l, 0, len(env, l, 16), level);
	(*env)->GetBooleanArrayRegion(env, c, 0, len(env, c, 64), clear);
	(*env)->GetIntArrayRegion(env, s, 0, len(env, s, 64), score);
}

JNIEXPORT void N(getStatus)(JNIEnv *env, jclass cls, jintArray p, jbooleanArray u, jintArray l, jbooleanArray c, jintArray s) {
	(*env)->SetIntArrayRegion(env, p, 0, len(env, p, 1), &point);
	(*env)->SetBooleanArrayRegion(env, u, 0, len(env, u, 64), unlock);
	(*env)->SetIntArrayRegion(env, l, 0, len(env, l, 16), level);
	(*env)->SetBooleanArrayRegion(env, c, 0, len(env, c, 64), clear);
	(*env)->SetIntArrayRegion(env, s, 0, len(env, s, 64), score);
}

JNIEXPORT void N(setScreenSize)(JNIEnv *env, jclass cls, jint w, jint h) {
	screenW = w;
	screenH = h;
}

JNIEXPORT void N(setTex)(JNIEnv *env, jclass cls, jint name, jint id, jint slot) {
	if (slot >= 0 && slot < 200) {
		texName[slot] = name;
		texId[slot] = id;
	}
}

/* the world map shows, nothing picked */
JNIEXPORT void N(makeWorld)(JNIEnv *env, jclass cls, jint w, jint h) {
	world = 1;
	picked = 100;
}

/* returns the picked stage, 100 while none is */
JNIEXPORT jint N(DrawWorld)(JNIEnv *env, jclass cls, jint fps, jbooleanArray jni, jbooleanArray sound) {
	return picked;
}

/* that stage is the current one, its kept state cleared */
JNIEXPORT void N(makeStage)(JNIEnv *env, jclass cls, jlong seed, jint s, jint w, jint h) {
	world = 0;
	stage = s;
	nInts = nReals = nBools = nScores = 0;
	memset(chara, 0, sizeof chara);
	charaCount = 0;
}

JNIEXPORT void N(makeStageStatus)(JNIEnv *env, jclass cls, jlong seed, jint s, jint setmax, jint wmax,
		jint vpoint, jint cpoint, jint eoMax, jfloatArray mx, jfloatArray my) {
	jint kept[] = {s, setmax, wmax, vpoint, cpoint, eoMax};
	memcpy(ints, kept, sizeof kept);
	nInts = 6;
	nReals = len(env, mx, 32);
	(*env)->GetFloatArrayRegion(env, mx, 0, nReals, reals);
	jsize n = len(env, my, 32);
	(*env)->GetFloatArrayRegion(env, my, 0, n, reals + nReals);
	nReals += n;
}

/* each cell becomes the next character slot, with id n */
JNIEXPORT void N(makeStageData)(JNIEnv *env, jclass cls, jint lane, jint cell, jint n) {
	if (charaCount < CHARAS) chara[0][charaCount++] = n;
}

/* returns the current stage and raises no request */
JNIEXPORT jint N(DrawGL)(JNIEnv *env, jclass cls, jboolean animation, jint fps, jbooleanArray jni, jbooleanArray sound) {
	return stage;
}

/* a tap released on the world map picks stage x * 8 / width; in a battle it changes nothing */
JNIEXPORT void N(onFlickEventN)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jbooleanArray jni, jbooleanArray sound) {
	if (world && screenW > 0) {
		picked = (jint)(x * 8 / screenW);
		if (picked > 7) picked = 7;
		if (picked < 0) picked = 0;
	}
}

JNIEXPORT void N(onTapEventN)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jbooleanArray jni, jbooleanArray sound) {
}

JNIEXPORT void N(onMoveEventN)(JNIEnv *env, jclass cls, jfloat x, jfloat y) {
}

JNIEXPORT void N(SaveStageData)(JNIEnv *env, jclass cls, jintArray i, jfloatArray r, jbooleanArray b, jintArray s, jintArray counts) {
	jint n[] = {len(env, i, nInts), len(env, r, nReals), len(env, b, nBools), len(env, s, nScores)};
	(*env)->SetIntArrayRegion(env, i, 0, n[0], ints);
	(*env)->SetFloatArrayRegion(env, r, 0, n[1], reals);
	(*env)->SetBooleanArrayRegion(env, b, 0, n[2], bools);
	(*env)->SetIntArrayRegion(env, s, 0, n[3], scores);
	(*env)->SetIntArrayRegion(env, counts, 0, len(env, counts, 4), n);
}

JNIEXPORT void N(LoadStageData)(JNIEnv *env, jclass cls, jintArray i, jfloatArray r, jbooleanArray b, jintArray s) {
	nInts = len(env, i, 64);
	nReals = len(env, r, 64);
	nBools = len(env, b, 64);
	nScores = len(env, s, 128);
	(*env)->GetIntArrayRegion(env, i, 0, nInts, ints);
	(*env)->GetFloatArrayRegion(env, r, 0, nReals, reals);
	(*env)->GetBooleanArrayRegion(env, b, 0, nBools, bools);
	(*env)->GetIntArrayRegion(env, s, 0, nScores, scores);
}

/* save: the kept characters into the arrays; load: the arrays into the kept characters */
static void charaCopy(JNIEnv *env, jarray *columns, int save) {
	for (int k = 0; k < COLUMNS; k++) {
		jsize n = len(env, columns[k], CHARAS);
		void *a = (*env)->GetPrimitiveArrayCritical(env, columns[k], NULL);
		for (jsize i = 0; i < n; i++) {
			double *v = &chara[k][i];
			switch (TYPES[k]) {
			case 'I': if (save) ((jint *) a)[i] = (jint) *v; else *v = ((jint *) a)[i]; break;
			case 'F': if (save) ((jfloat *) a)[i] = (jfloat) *v; else *v = ((jfloat *) a)[i]; break;
			default: if (save) ((jboolean *) a)[i] = *v != 0; else *v = ((jboolean *) a)[i]; break;
			}
		}
		(*env)->ReleasePrimitiveArrayCritical(env, columns[k], a, save ? 0 : JNI_ABORT);
	}
}

#define P5(x) jarray x##0, jarray x##1, jarray x##2, jarray x##3, jarray x##4
#define L5(x) x##0, x##1, x##2, x##3, x##4

JNIEXPORT void N(SaveCharaData)(JNIEnv *env, jclass cls, P5(p), P5(q), P5(r), P5(s), P5(t), P5(u), P5(v), P5(w), P5(x)) {
	jarray columns[] = {L5(p), L5(q), L5(r), L5(s), L5(t), L5(u), L5(v), L5(w), L5(x)};
	charaCopy(env, columns, 1);
}

JNIEXPORT void N(LoadCharaData)(JNIEnv *env, jclass cls, P5(p), P5(q), P5(r), P5(s), P5(t), P5(u), P5(v), P5(w), P5(x)) {
	jarray columns[] = {L5(p), L5(q), L5(r), L5(s), L5(t), L5(u), L5(v), L5(w), L5(x)};
	charaCopy(env, columns, 0);
}
