// Stand-in for the obfuscated androidx base class that threading.MainThread extended; nothing of it is used.
package androidx.activity.result;

public abstract class c_2 {
}
