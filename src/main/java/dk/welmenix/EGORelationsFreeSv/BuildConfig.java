package dk.welmenix.EGORelationsFreeSv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
