/*
 * Binds a list of Movie objects to RecyclerView rows. Each row shows the movie's small image,
 * loaded with Glide, and its title. Each bind gives the row a FilmClickListener that holds the
 * adapter and that row's position. On a tap it passes the position to the ItemClickCallback given
 * at construction.
 */
package app.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.details.Movie;

/**
 * The film strip of an artist: image and title of each movie; a tap reports its position.
 */
public final class FilmAdapter extends RecyclerView.Adapter<FilmAdapter.FilmViewHolder> {

    public final Context context;
    public final ArrayList<Movie> films;
    public final ItemClickCallback listener;

    public FilmAdapter(Context context, ArrayList<Movie> films, ItemClickCallback listener) {
        this.context = context;
        this.films = films;
        this.listener = listener;
    }

    @Override
    public FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilmViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(FilmViewHolder holder, int position) {
        // Glide loads the image off the main thread and fills the view later. Holders are
        // recycled, so each bind must request the image again for the current movie.
        Glide.with(context).load(films.get(position).getSmallImageUrl()).into(holder.image);
        holder.title.setText(films.get(position).getMovieTitle());
        // A recycled row keeps its old click listener, so a fresh one is set on every bind with
        // the position now shown.
        holder.itemView.setOnClickListener(new FilmClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    /**
     * Looks up the two views once per inflated row rather than on each bind.
     */
    public static final class FilmViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public FilmViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.movieimg);
            title = view.findViewById(R.id.movietxt);
        }
    }

    /**
     * Forwards a tap on one film to the adapter's listener with its position.
     */
    public static final class FilmClickListener implements View.OnClickListener {
        public final FilmAdapter adapter;
        public final int position;

        public FilmClickListener(FilmAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Sends only the position; the receiver reads the movie from its own copy of the list.
            adapter.listener.onItemClick(position);
        }
    }
}
