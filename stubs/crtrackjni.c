/* A plain stand-in for the native track engine libcrtrackjni, which is not to be had here. */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>

static float angle, sc[2] = {1, 1}, of[2];

static void load(JNIEnv *e, jstring path) {
    const char *s = (*e)->GetStringUTFChars(e, path, 0);
    FILE *f = fopen(s, "r");
    char l[256];
    while (f && fgets(l, sizeof l, f)) sscanf(l, "angleRange=%f", &angle);
    if (f) fclose(f);
    (*e)->ReleaseStringUTFChars(e, path, s);
}

/* a's x,y pairs as floats after `at` free pairs; *n gets their count. */
static float *ints(JNIEnv *e, jintArray a, int at, int *n) {
    *n = a ? (*e)->GetArrayLength(e, a) / 2 : 0;
    float *p = malloc(8 * (*n + at + 1));
    jint *s = *n ? (*e)->GetIntArrayElements(e, a, 0) : 0;
    for (int i = 0; i < 2 * *n; i++) p[2 * at + i] = s[i];
    if (*n) (*e)->ReleaseIntArrayElements(e, a, s, JNI_ABORT);
    return p;
}

static jfloatArray out(JNIEnv *e, float *p, int len) {
    jfloatArray r = (*e)->NewFloatArray(e, len);
    (*e)->SetFloatArrayRegion(e, r, 0, len, p);
    free(p);
    return r;
}

static float seg(float *p, int j) { return hypotf(p[2 * j + 2] - p[2 * j], p[2 * j + 3] - p[2 * j + 1]); }

/* k points at even steps over the part f of the polyline p of n points, which has room for n + 1. */
static jfloatArray line(JNIEnv *e, float *p, int n, int k, float f) {
    if (n < 1 || k < 1) k = 0;
    else p[2 * n] = p[2 * n - 2], p[2 * n + 1] = p[2 * n - 1];
    float tot = 0, *o = malloc(8 * k + 8);
    for (int j = 0; j < n - 1; j++) tot += seg(p, j);
    for (int i = 0; i < k; i++) {
        float t = k > 1 ? f * tot * i / (k - 1) : 0, d = 0;
        int j = 0;
        while (j < n - 1 && t > (d = seg(p, j))) t -= d, j++;
        for (int c = 0; c < 2; c++) o[2 * i + c] = p[2 * j + c] + (d > 0 ? t / d : 0) * (p[2 * j + 2 + c] - p[2 * j + c]);
    }
    free(p);
    return out(e, o, 2 * k);
}

static jfloatArray track(JNIEnv *e, jint x, jint y, jintArray a, jint k, float f) {
    int n;
    float *p = ints(e, a, 1, &n);
    p[0] = x, p[1] = y;
    return line(e, p, n ? n + 1 : 0, k, f);
}

#define JNI(type, name, ...) JNIEXPORT type JNICALL Java_com_vallanix_crtrack_Proxy_##name(JNIEnv *e, jclass c, __VA_ARGS__)

JNI(void, init, jstring path) { load(e, path); }
JNI(void, updateConfig, jstring path) { load(e, path); }
JNIEXPORT jfloat JNICALL Java_com_vallanix_crtrack_Proxy_getAngleRange(JNIEnv *e, jclass c) { return angle; }

JNI(void, updateCalibrate, jintArray dst, jintArray src) {
    int m, n;
    float *d = ints(e, dst, 0, &m), *s = ints(e, src, 0, &n);
    for (int a = 0; a < 2 && m > 1 && n > 1; a++)
        if (s[a] != s[a + 2] && d[a] != d[a + 2]) {
            sc[a] = (d[a + 2] - d[a]) / (s[a + 2] - s[a]);
            of[a] = d[a] - sc[a] * s[a];
        }
    free(d);
    free(s);
}

JNI(jfloatArray, getPoints, jint flag, jintArray a) {
    int n;
    float *p = ints(e, a, 0, &n);
    for (int i = 0; i < 2 * n; i++) p[i] = flag ? (p[i] - of[i % 2]) / sc[i % 2] : p[i] * sc[i % 2] + of[i % 2];
    return out(e, p, 2 * n);
}

JNI(jfloatArray, getTrackLine, jint x, jint y, jintArray a, jint k) { return track(e, x, y, a, k, 1); }
JNI(jfloatArray, getWarningLine, jint x, jint y, jintArray a, jint k) { return track(e, x, y, a, k, 0.5f); }

JNI(jfloatArray, CurveApproximation, jfloatArray a, jint k) {
    int n = a ? (*e)->GetArrayLength(e, a) / 2 : 0;
    float *p = malloc(8 * n + 8);
    if (n) (*e)->GetFloatArrayRegion(e, a, 0, 2 * n, p);
    return line(e, p, n, k, 1);
}
