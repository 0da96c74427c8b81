// Stands in for the player library's bridge (its owner is private in the served library, so the
// code's view of it is kept here): the owner hands out its listeners and its player.
package youtubeplayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.Collection;

import player.listeners.YouTubePlayerListener;

public final class PlayerBridge {
    public final Owner owner;

    public PlayerBridge(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        Collection<YouTubePlayerListener> getListeners();

        YouTubePlayer getInstance();
    }
}
