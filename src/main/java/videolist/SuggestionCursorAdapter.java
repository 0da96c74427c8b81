/*
 * Shows search suggestions from a cursor column named suggestion, with one inflated
 * suggestion_layout row per cursor row. The adapter starts with no cursor, so it lists nothing
 * until one is supplied. Tapping a row's btn_upend button passes that row's text to the
 * SuggestionClickListener given at construction. convertToString turns a cursor row into the same
 * text.
 */
package videolist;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import mobile.indiatvshowz.R;

/**
 * CursorAdapter for handling autosuggestion
 */
public final class SuggestionCursorAdapter extends CursorAdapter
{
  public final SuggestionClickListener listener;
  public final LayoutInflater inflater;

  public SuggestionCursorAdapter(final FragmentActivity activity, final SuggestionClickListener listener)
  {
    // A null cursor and flags 0 mean no automatic requery and no content observer.
    super(activity, null, 0);
    inflater = LayoutInflater.from(activity);
    this.listener = listener;
  }

  public interface SuggestionClickListener
  {
    void onSuggestionClick(final String text);
  }

  @Override
  public final String convertToString(final Cursor cursor)
  {
    // getColumnIndex returns -1 for a missing column, unlike the getColumnIndexOrThrow used in
    // bindView.
    return cursor.getString(cursor.getColumnIndex("suggestion"));
  }

  @Override
  public final void bindView(final View view, final Context context, final Cursor cursor)
  {
    final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
    final LinearLayout button = (LinearLayout) view.findViewById(R.id.btn_upend);
    titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("suggestion")));
    // A new listener on each bind replaces the one from the row's previous use; it reads the title
    // view at click time, so it reports the text currently shown.
    button.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(final View view)
      {
        listener.onSuggestionClick(titleView.getText().toString());
      }
    });
  }

  @Override
  public final View newView(final Context context, final Cursor cursor, final ViewGroup parent)
  {
    // attachToRoot is false because the list adds the row itself.
    return inflater.inflate(R.layout.suggestion_layout, parent, false);
  }
}
