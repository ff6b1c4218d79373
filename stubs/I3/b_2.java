/* Stand-in for Flutter's FlutterPlugin (the engine hosts the plug-in and is not rebuilt): attach and detach. */
package I3;

public interface b_2 {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
