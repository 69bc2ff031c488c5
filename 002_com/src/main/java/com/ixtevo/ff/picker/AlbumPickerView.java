/*
 * Shows the device's image albums in a list and passes the tapped album to a listener. The
 * constructor inflates the layout, attaches an adapter with no data and starts a background task
 * that lists the albums. When that task finishes on the UI thread, it hands the list to the
 * adapter and shows or hides the empty view. Clicks read the album back from the adapter by
 * position, so they resolve only after the load has delivered data.
 */
package com.ixtevo.ff.picker;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.ViewCache;
import com.ixtevo.ff.util.Album;
import com.ixtevo.ff.util.ImageLister;

import java.util.List;

public class AlbumPickerView extends FrameLayout implements AdapterView.OnItemClickListener {

    private Context context;

    private LayoutInflater inflater;

    private View emptyView;

    private AlbumLoadTask loadTask = null;

    private AlbumAdapter adapter = null;

    private List<Album> albums = null;

    private ListView listView = null;

    private OnAlbumSelectedListener albumListener;

    public AlbumPickerView(Context context) {
        super(context);
        setUp(context);
    }

    private void setUp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflating with this view as the root attaches the layout directly to this FrameLayout,
        // so the list and the empty view are found inside it.
        View root = inflater.inflate(R.layout.fragment_album_list, this);
        listView = (ListView) root.findViewById(android.R.id.list);
        emptyView = root.findViewById(R.id.tv_empty);

        listView.setOnItemClickListener(this);

        adapter = new AlbumAdapter();
        listView.setAdapter(adapter);

        loadTask = new AlbumLoadTask();
        // Loading starts from the constructor, so each new instance queries the albums once, and
        // the adapter reports zero rows until the task completes.
        loadTask.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while no listener is set.
        if (albumListener != null) {

            Album album = (Album) adapter.getItem(position);

            albumListener.onAlbumPicked(album);
        }
    }

    public void setAlbumListener(OnAlbumSelectedListener albumListener) {
        this.albumListener = albumListener;
    }


    public interface OnAlbumSelectedListener {
        void onAlbumPicked(Album album);
    }

    private class AlbumLoadTask extends AsyncTask<Void, Void, List<Album>> {
        @Override
        protected List<Album> doInBackground(Void... params) {
            List<Album> albums = ImageLister.listBuckets(context);
            // 添加“全部”相册
            if (albums.size() > 0) {
                // When at least one album exists, an extra entry goes in at index 0 that borrows
                // the first album's cover and has a count of 0. An empty result gets no such
                // entry.
                String name = context.getString(R.string.image_picker_album_all);
                Album allImages = new Album(name, albums.get(0).getCoverPath(), 0);
                albums.add(0, allImages);
            }
            return albums;
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            super.onPostExecute(albums);
            // An empty list shows the empty view; otherwise it is hidden. For example, 3 albums
            // plus the added entry gives a size of 4, so the view is GONE.
            emptyView.setVisibility(albums.size() > 0 ? View.GONE : View.VISIBLE);
            AlbumPickerView.this.albums = albums;
            adapter.setAlbums(albums);
            // The notify makes the ListView ask getCount again and redraw with the new list.
            adapter.notifyDataSetChanged();
            loadTask = null;
        }
    }


    private class AlbumAdapter extends BaseAdapter {

        private List<Album> albums;

        public void setAlbums(List<Album> albums) {
            this.albums = albums;
        }

        @Override
        public int getCount() {
            return albums == null ? 0 : albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums == null ? null : albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewCache holder = null;

            // A row is inflated only when none is recycled, and its ViewCache is stored as the tag
            // so recycled rows reuse their view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_album_picker, parent, false);
                holder = new ViewCache(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewCache) convertView.getTag();
            }

            Album album = (Album) getItem(position);
            ((TextView) holder.findView(R.id.title)).setText(album.getName());
            ImageView previewIv = (ImageView) holder.findView(R.id.image);
            ImageLoaderUtils.displayPreview(album.getCoverPath(), previewIv);
            TextView countTv = (TextView) holder.findView(R.id.count);
            // A count of 0, as on the leading all-images entry, leaves the count label empty
            // instead of showing 0.
            if (album.getCount() > 0) {
                countTv.setText(String.valueOf(album.getCount()));
            } else {
                countTv.setText("");
            }
            return convertView;
        }
    }
}
