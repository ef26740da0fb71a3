package jp.talnerel.www.gbtkgl10Sample01;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
