/*
 * Stand-in for the native runtime and the database server, written for running the library here:
 * the JNI bridge. Each native method of com.ralrafen.MtNative and com.ralrafen.MtSQLNative calls
 * the static method of the same name and signature in standin.Engine (MtNative) or standin.Sql
 * (MtSQLNative) and returns its result; a
 * Java exception thrown there stays pending and reaches the caller. The method is looked up when
 * it is called, so one the engine lacks fails with the NoSuchMethodError of that lookup.
 */
#include <jni.h>

static jclass engine, sql;

static jmethodID find(JNIEnv *env, jclass *cls, const char *className, const char *name, const char *sig)
{
    if (*cls == NULL) {
        jclass c = (*env)->FindClass(env, className);
        if (c == NULL)
            return NULL;
        *cls = (*env)->NewGlobalRef(env, c);
    }
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_allocateContext(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, &engine, "standin/Engine", "allocateContext", "()J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_freeContext(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "freeContext", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionId(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getConnectionId", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_connectDatabase(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jstring a3, jstring a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "connectDatabase", "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_disconnectDatabase(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "disconnectDatabase", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setConnectionOption(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setConnectionOption", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionOption(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getConnectionOption", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setOwnPassword(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setOwnPassword", "(JLjava/lang/String;Ljava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_startTransaction(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "startTransaction", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_abortTransaction(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "abortTransaction", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_commitTransaction(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "commitTransaction", "(JLjava/lang/String;)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isTransactionInProgress(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "isTransactionInProgress", "(J)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_startVersionAccess(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "startVersionAccess", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_endVersionAccess(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "endVersionAccess", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isVersionAccessInProgress(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "isVersionAccessInProgress", "(J)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventSubscribe(JNIEnv *env, jclass cls, jlong a0, jlong a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "eventSubscribe", "(JJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventUnsubscribe(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "eventUnsubscribe", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_eventWait(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "eventWait", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventNotify(JNIEnv *env, jclass cls, jlong a0, jlong a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "eventNotify", "(JJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectClass(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectClass", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClass(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getClass", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getAttribute(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAttribute", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassAttribute(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getClassAttribute", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getRelationship(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getRelationship", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassRelationship(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getClassRelationship", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassMethod(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getClassMethod", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getEntryPointDictionary(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getEntryPointDictionary", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getIndex(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getIndex", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getIndexEntriesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getIndexEntriesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_loadObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "loadObjects", "(J[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_freeObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "freeObjects", "(J[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtNative_getValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getValue", "(JIII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getCharacterEncoding(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getCharacterEncoding", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isDefaultValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "isDefaultValue", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_getBooleanValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getBooleanValue", "(JIII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jbyte JNICALL Java_com_ralrafen_MtNative_getByteValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getByteValue", "(JIII)B");
    return m != NULL ? (*env)->CallStaticByteMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jchar JNICALL Java_com_ralrafen_MtNative_getCharValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getCharValue", "(JIII)C");
    return m != NULL ? (*env)->CallStaticCharMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jshort JNICALL Java_com_ralrafen_MtNative_getShortValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getShortValue", "(JIII)S");
    return m != NULL ? (*env)->CallStaticShortMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getIntegerValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getIntegerValue", "(JIII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getLongValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getLongValue", "(JIII)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jfloat JNICALL Java_com_ralrafen_MtNative_getFloatValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getFloatValue", "(JIII)F");
    return m != NULL ? (*env)->CallStaticFloatMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_ralrafen_MtNative_getDoubleValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getDoubleValue", "(JIII)D");
    return m != NULL ? (*env)->CallStaticDoubleMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jlong a5, jlong a6)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getListElements", "(JIIILjava/lang/Object;JJ)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getDimension(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getDimension", "(JIII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getObjectsFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectsFromEntryPoint", "(JLjava/lang/String;II)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectFromEntryPoint", "(JLjava/lang/String;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getObjectNumberFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectNumberFromEntryPoint", "(JLjava/lang/String;II)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getObjectsFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectsFromIndex", "(J[Ljava/lang/Object;II)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectFromIndex", "(J[Ljava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getObjectNumberFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getObjectNumberFromIndex", "(J[Ljava/lang/Object;II)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getSuccessorNumber(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getSuccessorNumber", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getSuccessor", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getPredecessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getPredecessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAddedSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAddedSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getRemovedSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getRemovedSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllAttributes(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllAttributes", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllRelationships(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllRelationships", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllInverseRelationships(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllInverseRelationships", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllSuperclasses(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllSuperclasses", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllSubclasses(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllSubclasses", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllMethods(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getAllMethods", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_preallocateObjects(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "preallocateObjects", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_numPreallocatedObjects(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "numPreallocatedObjects", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_createObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "createObject", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_createObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "createObjects", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "removeObject", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setValue", "(JIIILjava/lang/Object;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setBooleanValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jboolean a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setBooleanValue", "(JIIIZ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setByteValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jbyte a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setByteValue", "(JIIIB)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setCharValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jchar a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setCharValue", "(JIIIC)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setShortValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jshort a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setShortValue", "(JIIIS)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setIntegerValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jint a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setIntegerValue", "(JIIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setLongValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jlong a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setLongValue", "(JIIIJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setFloatValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jfloat a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setFloatValue", "(JIIIF)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setDoubleValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jdouble a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setDoubleValue", "(JIIID)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jlong a6, jboolean a7)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setListElements", "(JIIILjava/lang/Object;IJZ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "removeValue", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeAllSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "removeAllSuccessors", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_addSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jint a4, jint a5)
{
    jmethodID m = find(env, &engine, "standin/Engine", "addSuccessor", "(JIIIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_addSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "addSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "removeSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setSuccessor", "(JIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, &engine, "standin/Engine", "setSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_lockObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "lockObjects", "(J[II)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_lockObjectsFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2, jint a3, jint a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "lockObjectsFromEntryPoint", "(JILjava/lang/String;II)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getInstancesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getInstancesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getOwnInstancesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getOwnInstancesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openInstancesStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openInstancesStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openOwnInstancesStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openOwnInstancesStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openSuccessorsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openSuccessorsStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openPredecessorsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openPredecessorsStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openEntryPointStream(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3, jint a4)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openEntryPointStream", "(JLjava/lang/String;III)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_nextObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "nextObject", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_nextObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "nextObjects", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_skipObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "skipObjects", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openIndexObjectsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobjectArray a4, jobjectArray a5, jint a6)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openIndexObjectsStream", "(JIII[Ljava/lang/Object;[Ljava/lang/Object;I)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtNative_nextIndexEntry(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "nextIndexEntry", "(JI)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openAttributesStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openAttributesStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openRelationshipsStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openRelationshipsStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openInverseRelationshipsStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openInverseRelationshipsStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_nextProperty(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "nextProperty", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_closeStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "closeStream", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openVersionStream(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "openVersionStream", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_nextVersion(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "nextVersion", "(JI)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getCurrentVersion(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getCurrentVersion", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_versionCompare(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "versionCompare", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeVersion(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "removeVersion", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getVersionFromName(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getVersionFromName", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_pError(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "pError", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_error(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "error", "(J)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getInvalidObject(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getInvalidObject", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_checkError(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "checkError", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "checkObject", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkProperty(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "checkProperty", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkAttribute(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "checkAttribute", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkRelationship(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "checkRelationship", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_objectSize(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "objectSize", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isPredefinedObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "isPredefinedObject", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getNumDataBytesReceived(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getNumDataBytesReceived", "(J)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getNumDataBytesSent(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getNumDataBytesSent", "(J)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionState(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getConnectionState", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isInstanceOf(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "isInstanceOf", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConfigurationInfo(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getConfigurationInfo", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getNumberOfParameters(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getNumberOfParameters", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getParameterType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getParameterType", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_getParameterName(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getParameterName", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getParameterMode(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getParameterMode", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_typeToString(JNIEnv *env, jclass cls, jint a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "typeToString", "(I)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_stringToType(JNIEnv *env, jclass cls, jstring a0)
{
    jmethodID m = find(env, &engine, "standin/Engine", "stringToType", "(Ljava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getMajorVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getMajorVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getMinorVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getMinorVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getReleaseVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getReleaseVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getPatchVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, &engine, "standin/Engine", "getPatchVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_allocStmt(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, &sql, "standin/Sql", "allocStmt", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_freeStmt(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "freeStmt", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, sql, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_execDirect(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "execDirect", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_sqlParse(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "sqlParse", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getColumnType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getColumnType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtSQLNative_getColumnName(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getColumnName", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtSQLNative_getStmtInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getStmtInfo", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getStmtType(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getStmtType", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_numResultCols(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "numResultCols", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getParamType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getParamType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getParamValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getParamValue", "(JII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getParamListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jint a6)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getParamListElements", "(JIIILjava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtSQLNative_getParamDimensions(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getParamDimensions", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_openStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "openStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_setFetchObjectSize(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "setFetchObjectSize", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, sql, m, a0, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_next(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "next", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_setCurrent(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "setCurrent", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, sql, m, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getRowType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getRowType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getRowValue", "(JII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getRowSQLValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getRowSQLValue", "(JII)Lcom/ralrafen/sql/MtSQLValue;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_getBooleanRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getBooleanRowValue", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyte JNICALL Java_com_ralrafen_MtSQLNative_getByteRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getByteRowValue", "(JII)B");
    return m != NULL ? (*env)->CallStaticByteMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jchar JNICALL Java_com_ralrafen_MtSQLNative_getCharRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getCharRowValue", "(JII)C");
    return m != NULL ? (*env)->CallStaticCharMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jshort JNICALL Java_com_ralrafen_MtSQLNative_getShortRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getShortRowValue", "(JII)S");
    return m != NULL ? (*env)->CallStaticShortMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getIntegerRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getIntegerRowValue", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtSQLNative_getLongRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getLongRowValue", "(JII)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jfloat JNICALL Java_com_ralrafen_MtSQLNative_getFloatRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getFloatRowValue", "(JII)F");
    return m != NULL ? (*env)->CallStaticFloatMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jshortArray JNICALL Java_com_ralrafen_MtSQLNative_getTimestampRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getTimestampRowValue", "(JII)[S");
    return m != NULL ? (jshortArray) (*env)->CallStaticObjectMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_ralrafen_MtSQLNative_getDoubleRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getDoubleRowValue", "(JII)D");
    return m != NULL ? (*env)->CallStaticDoubleMethod(env, sql, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getRowListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jint a6)
{
    jmethodID m = find(env, &sql, "standin/Sql", "getRowListElements", "(JIIILjava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_selectionOpenStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "selectionOpenStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_selectionGetNumObjs(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, &sql, "standin/Sql", "selectionGetNumObjs", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, sql, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_bind(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}
