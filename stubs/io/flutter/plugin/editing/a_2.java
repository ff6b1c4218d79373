/* Stand-in for a Flutter engine class that DashEventScheduler holds; nothing on it is called. */
package io.flutter.plugin.editing;

public final class a_2 {
}
