/*
 * Runs a torrent search screen whose search starts only after the downloader service connection
 * reports connected: the query comes from an ACTION_SEARCH intent, and a SearchTask shows a
 * progress bar, records the query as a recent suggestion and then shows either the result list or
 * the no-results view. With the Google provider, the task's finish step hands the query plus "
 * torrent" to a web search. Results reach the list through ResultAdapter, and tapping a row opens
 * AddTorrentActivity with the row's link wrapped in a MagnetUri. The action bar shows either a
 * provider spinner or a SearchView. The query, the provider key and the flags serviceBound,
 * bindRequested and searchStarted are shared by the lifecycle callbacks, the spinner and the
 * service connection.
 */
package com.welvano.flud;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.SearchView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.NumberFormat;

import unnamed.BaseThemedActivity;
import unnamed.MagnetUri;
import unnamed.ServiceHelper;

public class TorrentSearchActivity extends BaseThemedActivity
{
    /**
     * Plain holder for one row; seeders and leechers are counts that the adapter formats with
     * numberFormat.
     */
    public static class SearchResult
    {
        public String title;
        public String link;
        public String detail;
        public int seeders;
        public int leechers;
    }

    /**
     * Not static because getView uses the activity's numberFormat and getString. A null results
     * array stands for an empty list.
     */
    public class ResultAdapter extends BaseAdapter
    {
        public Context context;
        public SearchResult[] results;

        public ResultAdapter(Context context, SearchResult[] results)
        {
            this.context = context;
            this.results = results;
        }

        @Override
        public int getCount()
        {
            // A null array gives an empty list, as before the first search or after a cancel.
            if (results == null)
                return 0;
            else
                return results.length;
        }

        @Override
        public Object getItem(int position)
        {
            return results[position];
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so the click handler looks rows up by position, never by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = convertView;
            RowHolder holder;
            // The first inflate stores a RowHolder in the row's tag, so a recycled row skips the
            // findViewById lookups.
            if (row == null)
            {
                row = LayoutInflater.from(context).inflate(R.layout.search_result_row, parent, false);
                holder = new RowHolder();
                holder.titleView = (TextView)row.findViewById(R.id.title);
                holder.detailView = (TextView)row.findViewById(R.id.detail);
                row.setTag(holder);
            }
            else
            {
                holder = (RowHolder)row.getTag();
            }

            SearchResult searchResult = results[position];
            holder.titleView.setText(searchResult.title);
            // For example, detail "1.2 GB" with 1500 seeders and 3 leechers gives "1.2 GB  •
            // 1,500 <seeders label>  •  3 <leechers label>" in an English locale; the grouping
            // comes from the default-locale integer format.
            String detailText = searchResult.detail
                    + "  \u2022  " + numberFormat.format(searchResult.seeders)
                    + " " + getString(R.string.seeders)
                    + "  \u2022  " + numberFormat.format(searchResult.leechers)
                    + " " + getString(R.string.leechers);
            holder.detailView.setText(detailText);

            return row;
        }

        public class RowHolder
        {
            public TextView titleView;
            public TextView detailView;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a running task does not keep a finished
     * activity alive. Each callback returns early once the reference is cleared.
     */
    public static class SearchTask extends AsyncTask<String, Void, SearchResult[]>
    {
        public WeakReference<TorrentSearchActivity> activityRef;

        public SearchTask(TorrentSearchActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute()
        {
                TorrentSearchActivity activity = activityRef.get();
                if (activity == null)
                    return;

                // Hides both outcome views while the progress bar is up, so stale results never
                // show during a new search.
                activity.noResultsView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public SearchResult[] doInBackground(String... query)
        {
                TorrentSearchActivity activity = activityRef.get();
                if (activity == null)
                    return null;

                // The query is stored before the null checks so that onPostExecute builds the web
                // search from this same text. The write happens on the background thread.
                activity.query = query[0];
                if (query[0] == null ||
                    activity.searchProvider == null)
                        return null;

                // save the search to Search Suggestion
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                        activity, "com.welvano.flud.TorrentSearchRecentSuggestionsProvider",
                        1
                );
                // Only non-null queries with a provider set reach the suggestion history. The
                // authority string must match the suggestions provider that onOptionsItemSelected
                // clears.
                suggestions.saveRecentQuery(activity.query, null);

                // For the Google provider, nothing is fetched here. The array stays null, and
                // onPostExecute passes the query to a web search instead.
                SearchResult[] results = null;
                if (!activity.searchProvider.equals("flud_google_search") && !isCancelled())
                {
                    isCancelled();
                }

                return results;
        }

        @Override
        public void onPostExecute(SearchResult[] results)
        {
                TorrentSearchActivity activity = activityRef.get();
                if (activity == null)
                    return;

                // Null and empty results are treated the same and both show the no-results view.
                if (results == null || results.length == 0)
                {
                        activity.noResultsView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                }
                else
                {
                        activity.noResultsView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setVisibility(View.GONE);
                // A null array is passed on as well; getCount turns it into zero rows.
                activity.adapter.results = results;
                activity.adapter.notifyDataSetChanged();

                // For example, the query "ubuntu iso" launches a web search for "ubuntu iso
                // torrent" in whatever app handles ACTION_WEB_SEARCH.
                if (activity.searchProvider != null && activity.searchProvider.equals("flud_google_search"))
                {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, activity.query + " torrent");
                    activity.startActivity(intent);
                }
        }

        @Override
        public void onCancelled(SearchResult[] results)
        {
                TorrentSearchActivity activity = activityRef.get();
                if (activity == null)
                    return;

                // On cancel, the screen shows the empty state and drops the old results, so no
                // rows from an earlier query remain.
                activity.noResultsView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.adapter.results = null;
                activity.adapter.notifyDataSetChanged();
        }
    }

    public ResultAdapter adapter;
    public ProgressBar progressBar;
    public View noResultsView;
    /**
     * Formats counts with the default locale's grouping and no fraction digits.
     */
    public NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    /**
     * Only the spinner listener assigns this, so that it can cancel its previous task before
     * starting another.
     */
    public SearchTask task;
    public ListView listView;

    /**
     * Last searched text; the spinner reruns it when the provider changes.
     */
    public String query;
    /**
     * Provider key compared against providerNames and "flud_google_search"; null means no search
     * runs.
     */
    public String searchProvider;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_layout);
        progressBar = (ProgressBar)findViewById(R.id.search_progress);
        // Starts in the empty state until a search finishes.
        progressBar.setVisibility(View.GONE);
        noResultsView = findViewById(R.id.no_results_view);
        noResultsView.setVisibility(View.VISIBLE);

        listView = (ListView)findViewById(R.id.listView);
        adapter = new ResultAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes the results array directly; this holds because getCount
                // returns that array's length.
                SearchResult result = adapter.results[position];
                if (result != null)
                {
                    String url = result.link;
                    // A row without a link opens nothing and only shows a toast and a log entry.
                    if (url == null)
                    {
                        Toast.makeText(TorrentSearchActivity.this, "null URL", Toast.LENGTH_SHORT).show();
                        Log.e("TorrentSearchActivity", "Null URL at index " + Integer.toString(position));
                        return;
                    }
                    // AddTorrentActivity gets "t_input" as a MagnetUri (a magnet or http(s) link) on
                    // every path, as the main screen hands links over.
                    try
                    {
                        URI uri = new URI(url);

                        String scheme = uri.getScheme();
                        if (scheme.equals("magnet"))
                        {
                            Intent intent = new Intent(TorrentSearchActivity.this, AddTorrentActivity.class);
                            intent.putExtra("t_input", new MagnetUri(Uri.parse(url)));
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(TorrentSearchActivity.this, AddTorrentActivity.class);
                            intent.putExtra("t_input", new MagnetUri(Uri.parse(uri.toString())));
                            startActivity(intent);
                        }
                    }
                    catch (URISyntaxException e)
                    {
                        // Reached when java.net.URI rejects the text. Uri.parse does not validate,
                        // so the raw string is handed on as-is.
                        if (url.startsWith("magnet"))
                        {
                            Intent intent = new Intent(TorrentSearchActivity.this, AddTorrentActivity.class);
                            intent.putExtra("t_input", new MagnetUri(Uri.parse(url)));
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(TorrentSearchActivity.this, AddTorrentActivity.class);
                            intent.putExtra("t_input", new MagnetUri(Uri.parse(url)));
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar first, because getActionBar returns the
        // bar set here.
        setActionBar(toolbar);
        android.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Runs after the action bar exists, since the spinner is placed in it as the custom view.
        setupProviderSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item ids 1 and 2 are the cases matched in onOptionsItemSelected.
        MenuItem menuSearch = menu.add(Menu.NONE, 1, 1, R.string.search_torrent);
        menuSearch.setIcon(R.drawable.ic_search_white_24dp);
        menuSearch.setShowAsAction(5);
        MenuItem deleteSearchHistoryItem = menu.add(Menu.NONE, 2, 1, R.string.clear_search_history);
        deleteSearchHistoryItem.setIcon(R.drawable.ic_delete_white_24dp);
        deleteSearchHistoryItem.setShowAsAction(5);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The menu key's down event is consumed so that only the matching up event opens the menu,
        // once per press.
        if(keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey())
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey())
        {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // The new intent's query is searched now when the service is bound, else at the next
        // onServiceConnected.
        searchStarted = false;
        super.onNewIntent(intent);
        setIntent(intent);
        // onServiceConnected ignores both arguments, so calling it with nulls reruns the search
        // for the new intent.
        if(serviceBound)
            serviceConnection.onServiceConnected(null, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case 1:
                android.app.ActionBar actionBar = getActionBar();
                // Replaces the provider spinner in the action bar. Using the bar's themed context
                // makes the view match the toolbar.
                SearchView v = new SearchView(actionBar.getThemedContext());
                SearchManager searchManager =
                        (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                if (searchManager != null)
                {
                    // With this activity's searchable info, a submitted query or a chosen
                    // suggestion is sent back as an ACTION_SEARCH intent, which onServiceConnected
                    // picks up.
                    SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
                    v.setSearchableInfo(searchableInfo);
                }
                v.setIconified(false);
                actionBar.setCustomView(v);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);

                v.setQueryHint(getString(R.string.search_for_torrent));
                v.setOnQueryTextListener(new SearchQueryTextListener(this));
                v.setOnCloseListener(new SearchCloseListener(this));
                v.setOnSuggestionListener(new SearchSuggestionListener(this, v));
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null)
                {
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                }
                return true;
            case 2:
                // Deletes the queries that SearchTask saved as recent suggestions.
                TorrentSearchRecentSuggestionsProvider.clearHistory(TorrentSearchActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new Spinner on every call and installs it as the action bar's custom view,
     * replacing what was there before.
     */
    public final void setupProviderSpinner()
    {
        Spinner spinner = new Spinner(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is read only while no provider is set, so a provider already chosen
        // survives a rebuild.
        if (searchProvider == null)
            searchProvider = preferences.getString("def_search_provider", "flud_google_search");

        // labels and providerNames are index-aligned: the label at position i selects the key at
        // position i.
        String[] labels = new String[] {
                getString(R.string.google_search)
        };
        final String[] providerNames = new String[] {
                "flud_google_search"
        };

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                this,
                R.layout.toolbar_spinner_text_view,
                labels
        );
        spinnerAdapter.setDropDownViewResource(R.layout.toolbar_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Selecting 0 programmatically can still reach the listener, where the guard ignores a
        // selection equal to the current provider.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // For example, if searchProvider is already "flud_google_search" and position 0 is
                // chosen, nothing is rerun.
                if (searchProvider != null && searchProvider.equals(providerNames[position]))
                    return;

                searchProvider = providerNames[position];

                // The previous task is cancelled first so that its callbacks cannot overwrite the
                // new search's views.
                if (task != null)
                    task.cancel(true);
                task = new SearchTask(TorrentSearchActivity.this);
                task.execute(query);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        android.app.ActionBar actionBar = getActionBar();
        actionBar.setCustomView(spinner);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static entry point that rebuilds the provider spinner and puts it back in place of any
     * SearchView shown in the action bar.
     */
    public static void refreshSpinner(TorrentSearchActivity activity)
    {
        activity.setupProviderSpinner();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The bind is requested on every start and undone in onStop; the search itself waits for
        // onServiceConnected.
        ServiceHelper.bindDownloaderService(this, serviceConnection);
        bindRequested = true;
    }

    @Override
    public void onStop()
    {
        // Unbinds whenever onStart requested a binding, connected or not. Resetting the flags
        // prevents a second unbind.
        if(bindRequested)
        {
            unbindService(serviceConnection);
            bindRequested = false;
            serviceBound = false;
        }
        super.onStop();
    }

        /**
         * serviceBound tracks a live connection, bindRequested tracks a pending unbind, and
         * searchStarted stops the current intent from being searched twice.
         */
        public boolean serviceBound = false;
        private boolean bindRequested = false;
        public boolean searchStarted = false;

        public ServiceConnection serviceConnection = new ServiceConnection()
        {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service)
                {
                        serviceBound = true;
                        Intent intent = getIntent();
                        // Without an intent there is no query to search, so the screen closes.
                        if(intent == null)
                        {
                                finish();
                                return;
                        }
                        String action = intent.getAction();
                        if(action != null && action.equals(Intent.ACTION_SEARCH))
                        {
                                if(!searchStarted) // start the search only once per intent
                                {
                                        // An intent with any other action leaves the screen in its
                                        // empty state.
                                        query = intent.getStringExtra(SearchManager.QUERY);
                                        new SearchTask(TorrentSearchActivity.this).execute(query);
                                        searchStarted = true;
                                }
                        }
                }

                @Override
                public void onServiceDisconnected(ComponentName name)
                {
                        // Cleared so that onNewIntent does not rerun the search on a lost
                        // connection; the next onServiceConnected sets it again.
                        serviceBound = false;
                }
        };
}
