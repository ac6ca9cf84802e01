/*
 * Lists the device's video folders and then the videos inside a chosen folder, and opens a tapped
 * video in another screen. When the view is created, a background task queries the external video
 * store with one row per bucket. It builds a Folder for each bucket that has a name, with that
 * bucket's video count, and hands the list to a FolderAdapter on the UI thread. Tapping a folder
 * starts a second task that queries that bucket's videos sorted by title, installs a cursor
 * adapter and flips the ViewFlipper to the video list. The static flipper and the videosLoaded
 * flag are shared with showFolderList, which flips back and clears the flag.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.videocutter.Video_cutter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ExtractVideoList extends Fragment implements AdapterView.OnItemClickListener {

	private ListView folderListView;
	private ListView videoListView = null;
	private Cursor videoCursor = null;
	private ArrayList<Folder> folders;
	private FolderAdapter folderAdapter;
	private VideoFolderLoader folderLoadTask;
	private VideoQueryTask folderQueryTask;

	/**
	 * Static so that showFolderList and isVideosLoaded work without an instance; it is assigned in
	 * onCreateView, so those calls need a view to have been created first.
	 */
	public static ViewFlipper videoFlipper;
	/**
	 * Set to true once a folder's videos are shown, and cleared by showFolderList when the folder
	 * list returns.
	 */
	public static boolean videosLoaded;
	/**
	 * Read from the launching intent's "key" extra in onCreate: 1 opens Video_cutter, and any
	 * other value, including the default 0, opens Convert_to_Music.
	 */
	int mode;

	/**
	 * Matches by bucket display name, not bucket id, and takes the count from the cursor's row
	 * count; it returns 0 when nothing matches or the query throws.
	 */
	private int getVideoCount(String foldername) {

		try {
			Cursor Foldercursor = getActivity().getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { foldername }, MediaStore.Video.Media.DATE_TAKEN + " DESC");

			if (Foldercursor.getCount() > 0) {

				int count = Foldercursor.getCount();
				Foldercursor.close();
				return count;
			} else {
				Foldercursor.close();
				return 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Runs on VideoFolderLoader's background thread and appends to folders in bucket order, newest
	 * bucket first by its latest datetaken. Each kept bucket runs one more query through
	 * getVideoCount, so five folders cost six queries in all.
	 */
	static void loadFolders(ExtractVideoList videolist) {

		String[] VIDEO_PROJECTIONS = new String[] { "bucket_id", "bucket_display_name", "datetaken", "_data" };
		// The selection closes the WHERE clause early so that one row per bucket is returned
		String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
		String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
		Uri allvideouri = Media.EXTERNAL_CONTENT_URI;

		Cursor videocursor = videolist.getActivity().getContentResolver().query(allvideouri, VIDEO_PROJECTIONS, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);

		if (videocursor.moveToFirst()) {

			int namecolumn = videocursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
			int timestampcolumn = videocursor.getColumnIndex(Media.DATE_TAKEN);
			int datacolumn = videocursor.getColumnIndex(Media.DATA);
			int idcolumn = videocursor.getColumnIndex(Media.BUCKET_ID);

			do {

				String name = videocursor.getString(namecolumn);
				String datetaken = videocursor.getString(timestampcolumn);
				String imagepath = videocursor.getString(datacolumn);
				// The id is read as an int and then widened to long, so it holds only values in
				// the int range.
				long folderid = videocursor.getInt(idcolumn);

				// Rows whose bucket name is null or empty are skipped, so positions in folders do
				// not match cursor rows.
				if (name != null && name.length() > 0) {

					Folder newfolder = new Folder();
					newfolder.id = folderid;
					newfolder.name = name;
					newfolder.date = datetaken;
					newfolder.path = imagepath;
					newfolder.count = videolist.getVideoCount(name);

					videolist.folders.add(newfolder);
				}
			} while (videocursor.moveToNext());

		}

		videocursor.close();

	}

	/**
	 * Called on the UI thread from onPostExecute and does nothing while folders is empty; the
	 * first call creates the adapter, and later calls refresh it, set the items again and reattach
	 * it.
	 */
	static void updateFolderAdapter(ExtractVideoList videolist) {

		if (videolist.folders.size() > 0) {

			if (videolist.folderAdapter == null) {
				videolist.folderAdapter = new FolderAdapter(videolist.getActivity());
			} else {
				videolist.folderAdapter.notifyDataSetChanged();
			}

			videolist.folderAdapter.setItems(videolist.folders);
			videolist.folderListView.setAdapter(videolist.folderAdapter);

		}

	}

	public final void loadVideosForFolder(String foldername) {

		// A query task that is still running for an earlier tap is cancelled; AsyncTask then calls
		// onCancelled instead of onPostExecute, so only the latest tap flips the view.
		if (folderQueryTask != null && folderQueryTask.getStatus() != AsyncTask.Status.FINISHED)
			folderQueryTask.cancel(true);

		folderQueryTask = new VideoQueryTask(this);

		// From Honeycomb on, plain execute() runs tasks one after another, so the thread pool lets
		// this query run alongside the folder loader.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			folderQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, foldername);

		else

			folderQueryTask.execute(foldername);

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	public static void showFolderList() {
		videosLoaded = false;
		// Moves back one child, from the video list to the folder list.
		videoFlipper.showPrevious();
	}

	final class VideoQueryTask extends AsyncTask<String, Void, Object> {

		final ExtractVideoList list;

		private VideoQueryTask(ExtractVideoList extractvideolist) {
			list = extractvideolist;
		}

		/**
		 * The cursor goes into the outer videoCursor field instead of being returned; if the query
		 * throws, the field keeps its earlier value.
		 */
		private Void getVideoInfo(String... foldername) {

			try {
				videoCursor = getActivity().getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { foldername[0] }, MediaStore.Video.Media.TITLE + " ASC");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final Object doInBackground(String... params) {
			return getVideoInfo(params);
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);

			// For a folder with no videos the list keeps its previous adapter, but the flipper
			// still advances below.
			if (videoCursor.getCount() > 0) {

				// The earlier folder's adapter is replaced below, so its cursor is closed here.
				if (videoListView.getAdapter() != null)
					((VideoCursorAdapter) videoListView.getAdapter()).getCursor().close();
				VideoCursorAdapter videoAdapter = new VideoCursorAdapter(getActivity(), videoCursor);
				videoListView.setAdapter(videoAdapter);

				videoListView.setOnItemClickListener(new VideoClickListener(this));
			}

			// Moves from child 0, the folder list set in onCreateView, to the video list.
			videoFlipper.showNext();
			videosLoaded = true;

		}

		final class VideoClickListener implements android.widget.AdapterView.OnItemClickListener {

			final VideoQueryTask task;

			VideoClickListener(VideoQueryTask query) {
				task = query;
			}

			@Override
			public final void onItemClick(AdapterView<?> adapterview, View view, int index, long videoid) {

				// The tapped index is used as a cursor position because the adapter wraps this
				// same cursor; an index out of range makes moveToPosition return false, and the
				// tap is ignored.
				if (task.list.videoCursor != null && task.list.videoCursor.getCount() > 0 && task.list.videoCursor.moveToPosition(index)) {

					int columnindex = task.list.videoCursor.getColumnIndexOrThrow(Media.DATA);
					String videofilename = task.list.videoCursor.getString(columnindex);
					Intent intent;
					if (mode == 1) {
						// The selected file path travels as the "videofilename" extra; each target
						// is started with FLAG_ACTIVITY_NEW_TASK.
						intent = new Intent(task.list.getActivity(), Video_cutter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("videofilename", videofilename);
						task.list.startActivity(intent);
					} else {
						intent = new Intent(task.list.getActivity(), Convert_to_Music.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("videofilename", videofilename);
						task.list.startActivity(intent);
					}

				}

			}

		}

	}

	/**
	 * Loads folders off the UI thread, then fills the adapter in onPostExecute on the UI thread.
	 */
	final class VideoFolderLoader extends AsyncTask {

		final ExtractVideoList list;

		private VideoFolderLoader(ExtractVideoList extractvideolist) {
			list = extractvideolist;
		}

		@Override
		protected final Object doInBackground(Object[] params) {

			loadFolders(list);

			return null;
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			updateFolderAdapter(list);
		}

	}

	public static boolean isVideosLoaded() {
		return videosLoaded;
	}

	/**
	 * Takes mode from the hosting activity's intent and sets up the shared ImageLoader with a
	 * default configuration each time the fragment is created.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent ip = getActivity().getIntent();
		mode = ip.getIntExtra("key", 0);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.activity_extract_video_list, container, false);
		videoFlipper = (ViewFlipper) rootView.findViewById(R.id.fragment_create_gallery_flipper);
		folderListView = (ListView) rootView.findViewById(R.id.folder_listview);

		// Uses the tapped position in folders, which matches the adapter's order because setItems
		// receives that same list.
		folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(AdapterView<?> adapterview, View view, int index, long folderid) {
				loadVideosForFolder((folders.get(index)).name);
			}

		});

		videoFlipper.setDisplayedChild(0);
		videoListView = (ListView) rootView.findViewById(R.id.video_listview);
		// A fresh empty list is made before onViewCreated starts the loader, so each new view
		// fills its own list.
		folders = new ArrayList<Folder>();
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A loader still running from an earlier view is cancelled before a new one starts for
		// this view.
		if (folderLoadTask != null && folderLoadTask.getStatus() != AsyncTask.Status.FINISHED)
			folderLoadTask.cancel(true);

		folderLoadTask = new VideoFolderLoader(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			folderLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			folderLoadTask.execute();
		}

	}

	@Override
	public final void onDestroy() {
		// Cancels any unfinished task so that neither one posts results after the fragment is
		// gone.
		if (folderLoadTask != null && folderLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			folderLoadTask.cancel(true);
			folderLoadTask = null;
		}
		if (folderQueryTask != null && folderQueryTask.getStatus() != AsyncTask.Status.FINISHED) {
			folderQueryTask.cancel(true);
			folderQueryTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Same action as a folder tap: loads the videos of the folder at that position.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long folderid) {

		loadVideosForFolder(folders.get(index).name);
	}

}
