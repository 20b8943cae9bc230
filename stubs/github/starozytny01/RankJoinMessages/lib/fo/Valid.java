// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo;

import java.util.Collection;

public final class Valid {

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
