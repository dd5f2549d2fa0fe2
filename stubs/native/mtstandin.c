/*
 * Stand-in for the native runtime and the database server, written for running the library here:
 * the JNI bridge. Each native method of com.ralrafen.MtNative and com.ralrafen.MtSQLNative calls
 * the static method of the same name and signature in standin.Engine and returns its result; a
 * Java exception thrown there stays pending and reaches the caller. The method is looked up when
 * it is called, so one the engine lacks fails with the NoSuchMethodError of that lookup.
 */
#include <jni.h>

static jclass engine;

static jmethodID find(JNIEnv *env, const char *name, const char *sig)
{
    if (engine == NULL) {
        jclass c = (*env)->FindClass(env, "standin/Engine");
        if (c == NULL)
            return NULL;
        engine = (*env)->NewGlobalRef(env, c);
    }
    return (*env)->GetStaticMethodID(env, engine, name, sig);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_allocateContext(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, "allocateContext", "()J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_freeContext(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "freeContext", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionId(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getConnectionId", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_connectDatabase(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jstring a3, jstring a4)
{
    jmethodID m = find(env, "connectDatabase", "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_disconnectDatabase(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "disconnectDatabase", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setConnectionOption(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "setConnectionOption", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionOption(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getConnectionOption", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setOwnPassword(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2)
{
    jmethodID m = find(env, "setOwnPassword", "(JLjava/lang/String;Ljava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_startTransaction(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "startTransaction", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_abortTransaction(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "abortTransaction", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_commitTransaction(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "commitTransaction", "(JLjava/lang/String;)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isTransactionInProgress(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "isTransactionInProgress", "(J)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_startVersionAccess(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "startVersionAccess", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_endVersionAccess(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "endVersionAccess", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isVersionAccessInProgress(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "isVersionAccessInProgress", "(J)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventSubscribe(JNIEnv *env, jclass cls, jlong a0, jlong a1)
{
    jmethodID m = find(env, "eventSubscribe", "(JJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventUnsubscribe(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "eventUnsubscribe", "(J)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_eventWait(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "eventWait", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_eventNotify(JNIEnv *env, jclass cls, jlong a0, jlong a1)
{
    jmethodID m = find(env, "eventNotify", "(JJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectClass(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getObjectClass", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClass(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getClass", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getAttribute(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getAttribute", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassAttribute(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, "getClassAttribute", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getRelationship(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getRelationship", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassRelationship(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, "getClassRelationship", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getClassMethod(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, "getClassMethod", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getEntryPointDictionary(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getEntryPointDictionary", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getIndex(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getIndex", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getIndexEntriesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getIndexEntriesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_loadObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1)
{
    jmethodID m = find(env, "loadObjects", "(J[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_freeObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1)
{
    jmethodID m = find(env, "freeObjects", "(J[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtNative_getValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getValue", "(JIII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getCharacterEncoding(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getCharacterEncoding", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isDefaultValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "isDefaultValue", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_getBooleanValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getBooleanValue", "(JIII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jbyte JNICALL Java_com_ralrafen_MtNative_getByteValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getByteValue", "(JIII)B");
    return m != NULL ? (*env)->CallStaticByteMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jchar JNICALL Java_com_ralrafen_MtNative_getCharValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getCharValue", "(JIII)C");
    return m != NULL ? (*env)->CallStaticCharMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jshort JNICALL Java_com_ralrafen_MtNative_getShortValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getShortValue", "(JIII)S");
    return m != NULL ? (*env)->CallStaticShortMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getIntegerValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getIntegerValue", "(JIII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getLongValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getLongValue", "(JIII)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jfloat JNICALL Java_com_ralrafen_MtNative_getFloatValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getFloatValue", "(JIII)F");
    return m != NULL ? (*env)->CallStaticFloatMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_ralrafen_MtNative_getDoubleValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getDoubleValue", "(JIII)D");
    return m != NULL ? (*env)->CallStaticDoubleMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jlong a5, jlong a6)
{
    jmethodID m = find(env, "getListElements", "(JIIILjava/lang/Object;JJ)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getDimension(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getDimension", "(JIII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getObjectsFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectsFromEntryPoint", "(JLjava/lang/String;II)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectFromEntryPoint", "(JLjava/lang/String;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getObjectNumberFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectNumberFromEntryPoint", "(JLjava/lang/String;II)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getObjectsFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectsFromIndex", "(J[Ljava/lang/Object;II)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getObjectFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectFromIndex", "(J[Ljava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getObjectNumberFromIndex(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jint a2, jint a3)
{
    jmethodID m = find(env, "getObjectNumberFromIndex", "(J[Ljava/lang/Object;II)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getSuccessorNumber(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getSuccessorNumber", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getSuccessor", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getPredecessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getPredecessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAddedSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getAddedSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getRemovedSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getRemovedSuccessors", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllAttributes(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllAttributes", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllRelationships(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllRelationships", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllInverseRelationships(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllInverseRelationships", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllSuperclasses(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllSuperclasses", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllSubclasses(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllSubclasses", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getAllMethods(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getAllMethods", "(JI)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_preallocateObjects(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "preallocateObjects", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_numPreallocatedObjects(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "numPreallocatedObjects", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_createObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "createObject", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_createObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "createObjects", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "removeObject", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4)
{
    jmethodID m = find(env, "setValue", "(JIIILjava/lang/Object;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setBooleanValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jboolean a4)
{
    jmethodID m = find(env, "setBooleanValue", "(JIIIZ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setByteValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jbyte a4)
{
    jmethodID m = find(env, "setByteValue", "(JIIIB)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setCharValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jchar a4)
{
    jmethodID m = find(env, "setCharValue", "(JIIIC)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setShortValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jshort a4)
{
    jmethodID m = find(env, "setShortValue", "(JIIIS)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setIntegerValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jint a4)
{
    jmethodID m = find(env, "setIntegerValue", "(JIIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setLongValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jlong a4)
{
    jmethodID m = find(env, "setLongValue", "(JIIIJ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setFloatValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jfloat a4)
{
    jmethodID m = find(env, "setFloatValue", "(JIIIF)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setDoubleValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jdouble a4)
{
    jmethodID m = find(env, "setDoubleValue", "(JIIID)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jlong a6, jboolean a7)
{
    jmethodID m = find(env, "setListElements", "(JIIILjava/lang/Object;IJZ)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "removeValue", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeAllSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "removeAllSuccessors", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_addSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jint a4, jint a5)
{
    jmethodID m = find(env, "addSuccessor", "(JIIIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_addSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, "addSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, "removeSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setSuccessor(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3)
{
    jmethodID m = find(env, "setSuccessor", "(JIII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_setSuccessors(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jintArray a3)
{
    jmethodID m = find(env, "setSuccessors", "(JII[I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_lockObjects(JNIEnv *env, jclass cls, jlong a0, jintArray a1, jint a2)
{
    jmethodID m = find(env, "lockObjects", "(J[II)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_lockObjectsFromEntryPoint(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2, jint a3, jint a4)
{
    jmethodID m = find(env, "lockObjectsFromEntryPoint", "(JILjava/lang/String;II)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getInstancesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getInstancesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getOwnInstancesNumber(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getOwnInstancesNumber", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openInstancesStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "openInstancesStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openOwnInstancesStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "openOwnInstancesStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openSuccessorsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "openSuccessorsStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openPredecessorsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "openPredecessorsStream", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openEntryPointStream(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3, jint a4)
{
    jmethodID m = find(env, "openEntryPointStream", "(JLjava/lang/String;III)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_nextObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "nextObject", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_nextObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "nextObjects", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_skipObjects(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "skipObjects", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openIndexObjectsStream(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobjectArray a4, jobjectArray a5, jint a6)
{
    jmethodID m = find(env, "openIndexObjectsStream", "(JIII[Ljava/lang/Object;[Ljava/lang/Object;I)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtNative_nextIndexEntry(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "nextIndexEntry", "(JI)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openAttributesStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "openAttributesStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openRelationshipsStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "openRelationshipsStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openInverseRelationshipsStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "openInverseRelationshipsStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_nextProperty(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "nextProperty", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_closeStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "closeStream", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_openVersionStream(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "openVersionStream", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_nextVersion(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "nextVersion", "(JI)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getCurrentVersion(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getCurrentVersion", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_versionCompare(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "versionCompare", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_removeVersion(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "removeVersion", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getVersionFromName(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "getVersionFromName", "(JLjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_pError(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    jmethodID m = find(env, "pError", "(JLjava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_error(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "error", "(J)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getInvalidObject(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getInvalidObject", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_checkError(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "checkError", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "checkObject", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkProperty(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "checkProperty", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkAttribute(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "checkAttribute", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtNative_checkRelationship(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "checkRelationship", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_objectSize(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "objectSize", "(JI)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isPredefinedObject(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "isPredefinedObject", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getNumDataBytesReceived(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getNumDataBytesReceived", "(J)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtNative_getNumDataBytesSent(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getNumDataBytesSent", "(J)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConnectionState(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "getConnectionState", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtNative_isInstanceOf(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "isInstanceOf", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getConfigurationInfo(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getConfigurationInfo", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getNumberOfParameters(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getNumberOfParameters", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtNative_getParameterType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParameterType", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_getParameterName(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParameterName", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getParameterMode(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParameterMode", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtNative_typeToString(JNIEnv *env, jclass cls, jint a0)
{
    jmethodID m = find(env, "typeToString", "(I)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_stringToType(JNIEnv *env, jclass cls, jstring a0)
{
    jmethodID m = find(env, "stringToType", "(Ljava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getMajorVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, "getMajorVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getMinorVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, "getMinorVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getReleaseVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, "getReleaseVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtNative_getPatchVersion(JNIEnv *env, jclass cls)
{
    jmethodID m = find(env, "getPatchVersion", "()I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_allocStmt(JNIEnv *env, jclass cls, jlong a0)
{
    jmethodID m = find(env, "allocStmt", "(J)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_freeStmt(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "freeStmt", "(JI)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_execDirect(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, "execDirect", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_sqlParse(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2)
{
    jmethodID m = find(env, "sqlParse", "(JILjava/lang/String;)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getColumnType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getColumnType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtSQLNative_getColumnName(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getColumnName", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_com_ralrafen_MtSQLNative_getStmtInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getStmtInfo", "(JII)Ljava/lang/String;");
    return m != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getStmtType(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "getStmtType", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_numResultCols(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "numResultCols", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getParamType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParamType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getParamValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParamValue", "(JII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getParamListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jint a6)
{
    jmethodID m = find(env, "getParamListElements", "(JIIILjava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_ralrafen_MtSQLNative_getParamDimensions(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getParamDimensions", "(JII)[I");
    return m != NULL ? (jintArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_openStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "openStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_setFetchObjectSize(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "setFetchObjectSize", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_next(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "next", "(JI)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_com_ralrafen_MtSQLNative_setCurrent(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "setCurrent", "(JII)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getRowType(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getRowType", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getRowValue", "(JII)Ljava/lang/Object;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_com_ralrafen_MtSQLNative_getRowSQLValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getRowSQLValue", "(JII)Lcom/ralrafen/sql/MtSQLValue;");
    return m != NULL ? (jobject) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_getBooleanRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getBooleanRowValue", "(JII)Z");
    return m != NULL ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyte JNICALL Java_com_ralrafen_MtSQLNative_getByteRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getByteRowValue", "(JII)B");
    return m != NULL ? (*env)->CallStaticByteMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jchar JNICALL Java_com_ralrafen_MtSQLNative_getCharRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getCharRowValue", "(JII)C");
    return m != NULL ? (*env)->CallStaticCharMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jshort JNICALL Java_com_ralrafen_MtSQLNative_getShortRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getShortRowValue", "(JII)S");
    return m != NULL ? (*env)->CallStaticShortMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getIntegerRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getIntegerRowValue", "(JII)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jlong JNICALL Java_com_ralrafen_MtSQLNative_getLongRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getLongRowValue", "(JII)J");
    return m != NULL ? (*env)->CallStaticLongMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jfloat JNICALL Java_com_ralrafen_MtSQLNative_getFloatRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getFloatRowValue", "(JII)F");
    return m != NULL ? (*env)->CallStaticFloatMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jshortArray JNICALL Java_com_ralrafen_MtSQLNative_getTimestampRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getTimestampRowValue", "(JII)[S");
    return m != NULL ? (jshortArray) (*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_ralrafen_MtSQLNative_getDoubleRowValue(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2)
{
    jmethodID m = find(env, "getDoubleRowValue", "(JII)D");
    return m != NULL ? (*env)->CallStaticDoubleMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_getRowListElements(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jobject a4, jint a5, jint a6)
{
    jmethodID m = find(env, "getRowListElements", "(JIIILjava/lang/Object;II)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_selectionOpenStream(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "selectionOpenStream", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrafen_MtSQLNative_selectionGetNumObjs(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    jmethodID m = find(env, "selectionGetNumObjs", "(JI)I");
    return m != NULL ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_com_ralrafen_MtSQLNative_bind(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}
