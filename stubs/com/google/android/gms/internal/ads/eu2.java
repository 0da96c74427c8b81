// Stands in for the media player's progressive media period (SDK internal, not served).
package com.google.android.gms.internal.ads;

public class eu2 {
    public Object N;
    public u2_2 U;
    public long V;
    public boolean W;
    public boolean b0;
    public boolean R;
    public int X;
    public Listener D;

    public void w() {
    }

    public interface Listener {
        void f(long duration, boolean seekable, boolean live);
    }
}
