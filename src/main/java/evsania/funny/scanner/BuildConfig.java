package evsania.funny.scanner;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
