/*
 * Pages through the learning items of the category named in the "ITEM" extra, which are loaded
 * from Realm and given one FragmentItemDetails page each. On each page selection the listener sets
 * the left and right buttons, builds the item's title and, unless the shared AudioPlayer is
 * flagged as playing, looks up a matching sound asset and prepares the player's MediaPlayer with
 * it. onResume installs a completion callback that can advance the pager, and onPause removes it
 * and stops the sound. The Realm instance and the AudioPlayer are static, lazily created and
 * shared with other screens.
 */
package com.us.babyeducation.ui.activities;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import util.Views;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.visunia.romanisch.R;

import app.audio.AudioPlayer;
import app.audio.PlaybackEndListener;
import app.listeners.LearningClickListener;

import com.us.babyeducation.ui.fragments.FragmentItemDetails;

import util.RealmHolder;

import databinding.LearningDetailBinding;

import io.realm.Realm;

import model.LearningItem;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pages through all learning items of the category named in the "ITEM" extra, preparing each
 * page's sound when it is selected.
 */
public final class LearningDetailActivity extends AppCompatActivity {

	public static final Companion Companion = new Companion();

	public LearningDetailBinding binding;
	public List<? extends LearningItem> items;
	public AudioPlayer soundPlayer;
	/**
	 * Read only by onCompletePlaying; while false, the end of a sound leaves the current page
	 * unchanged.
	 */
	public boolean autoPlay;
	/**
	 * Views already found by findCachedView, keyed by view id.
	 */
	public LinkedHashMap<Integer, View> viewCache;

	/**
	 * Set as the player's completionCallback in onResume and cleared in onPause, so page advancing
	 * only happens while this screen is in the foreground.
	 */
	public final AudioPlayer.CompletionCallback onCompletePlaying = new AudioPlayer.CompletionCallback() {
		@Override
		public final void onComplete() {
			LearningDetailActivity activity = LearningDetailActivity.this;
			if (activity.autoPlay) {
				activity.goToNextPage();
			}
		}
	};

	public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public final void onPageSelected(int position) {
			View shownButton;
			// With 3 items: page 0 hides left and shows right, page 1 shows both, page 2 hides
			// right and shows left.
			if (position == 0) {
				LearningDetailActivity.this.getBinding().btnLeft.setVisibility(View.GONE);
				shownButton = LearningDetailActivity.this.getBinding().btnRight;
			} else {
				if (position == LearningDetailActivity.this.getItems().size() - 1) {
					LearningDetailActivity.this.findCachedView(R.id.btnRight).setVisibility(View.GONE);
				} else {
					LearningDetailActivity.this.findCachedView(R.id.btnRight).setVisibility(View.VISIBLE);
				}
				shownButton = LearningDetailActivity.this.findCachedView(R.id.btnLeft);
			}
			// A single page is also the last, so it hides the right button as well.
			shownButton.setVisibility(position == 0 && LearningDetailActivity.this.getItems().size() == 1 ? View.GONE : View.VISIBLE);

			LearningItem learningItem = LearningDetailActivity.this.getItems().get(position);
			String prefix = learningItem.getPrefix();

			// a prefix that is null, empty or only whitespace counts as blank
			boolean prefixBlank = true;
			if (prefix != null) {
				for (int index = 0; index < prefix.length(); index++) {
					char ch = prefix.charAt(index);
					if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
						prefixBlank = false;
						break;
					}
				}
			}

			// A prefix "the" and name "cat" give "the cat"; a blank prefix gives just "cat".
			String title;
			if (prefixBlank) {
				title = learningItem.getName();
			} else {
				title = learningItem.getPrefix() + " " + learningItem.getName();
			}

			AssetFileDescriptor descriptor = null;
			// Every '$' becomes an apostrophe, so "it$s" becomes "it's"; this text also names the
			// sound file.
			String titleEnhanced = title != null ? title.replace('$', '\'') : null;
			if (titleEnhanced != null) {
				AudioPlayer audioPlayer = LearningDetailActivity.this.getSoundPlayer();
				// While the player is flagged as playing, no sound is prepared for the new page;
				// the pause button and onPause clear the flag.
				if (!audioPlayer.playing) {
					audioPlayer.playing = true;
					Snackbar snackbar = audioPlayer.getSnackbar();
					snackbar.show();

					String soundPath = "";
					// Sounds are grouped by the title's first character, upper-cased in the
					// default locale: "cat" goes to "Sounds/C/", while "3 cats" goes to
					// "Sounds/_Sonstige/".
					String firstLetter = titleEnhanced.substring(0, 1);
					Locale locale = Locale.getDefault();
					String folder = firstLetter.toUpperCase(locale);
					if (!Character.isLetter(folder.charAt(0))) {
						folder = "_Sonstige";
					}
					String mp3Path = "Sounds/" + folder + "/" + audioPlayer.normalizeTitle(titleEnhanced) + ".mp3";
					String m4aPath = "Sounds/" + folder + "/" + audioPlayer.normalizeTitle(titleEnhanced) + ".m4a";

					// prefer the mp3 file, fall back to m4a
					InputStream mp3Stream;
					// Each stream is opened only to test that the asset exists and is closed at
					// once; its non-null value then serves as the "found" flag.
					try {
						AssetManager assetManager = audioPlayer.assets;
						if (assetManager != null) {
							mp3Stream = assetManager.open(mp3Path);
							mp3Stream.close();
						} else {
							mp3Stream = null;
						}
					} catch (Exception e) {
						mp3Stream = null;
					}
					if (mp3Stream != null) {
						soundPath = mp3Path;
					} else {
						InputStream m4aStream;
						try {
							AssetManager assetManager = audioPlayer.assets;
							if (assetManager != null) {
								m4aStream = assetManager.open(m4aPath);
								m4aStream.close();
							} else {
								m4aStream = null;
							}
						} catch (Exception e) {
							m4aStream = null;
						}
						if (m4aStream != null) {
							soundPath = m4aPath;
						}
					}

					// A sound still playing from the previous page is released before the new one
					// is loaded.
					MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						audioPlayer.releasePlayer();
					}
					// If neither file exists, soundPath is still empty, so openFd fails here and
					// descriptor stays null; the player is then prepared without a data source.
					try {
						AssetManager assetManager = audioPlayer.assets;
						if (assetManager != null) {
							descriptor = assetManager.openFd(soundPath);
						}
					} catch (Exception e) {
						// no sound file for this item
					}
					// Order matters to MediaPlayer: stream type, then data source, then prepare,
					// then the completion listener. The descriptor may be closed once
					// setDataSource has returned.
					try {
						audioPlayer.preparePlayer();
						MediaPlayer player = audioPlayer.mediaPlayer;
						if (player != null) {
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						}
						if (descriptor != null) {
							player = audioPlayer.mediaPlayer;
							if (player != null) {
								player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
										descriptor.getLength());
								descriptor.close();
							}
							player = audioPlayer.mediaPlayer;
							if (player != null) {
								player.prepare();
							}
							player = audioPlayer.mediaPlayer;
							if (player != null) {
								player.setOnCompletionListener(new PlaybackEndListener(audioPlayer));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so it applies to the inflated views; THEME 3
		// selects the style named "c3".
		if (getIntent().hasExtra("THEME")) {
			int theme = getIntent().getIntExtra("THEME", 1);
			setTheme(getResources().getIdentifier("c" + theme, "style", getPackageName()));
		}

		super.onCreate(savedInstanceState);

		// Each required child is looked up in turn, and id always holds the one being checked, so
		// a missing btnPlay ends in the exception naming btnPlay.
		View view = getLayoutInflater().inflate(R.layout.activity_learning_detail, null, false);
		int id = R.id.btnLeft;
		MaterialButton btnLeft = Views.findChildViewById(view, R.id.btnLeft);
		if (btnLeft != null) {
			id = R.id.btnPause;
			MaterialButton btnPause = Views.findChildViewById(view, R.id.btnPause);
			if (btnPause != null) {
				id = R.id.btnPlay;
				MaterialButton btnPlay = Views.findChildViewById(view, R.id.btnPlay);
				if (btnPlay != null) {
					id = R.id.btnRight;
					MaterialButton btnRight = Views.findChildViewById(view, R.id.btnRight);
					if (btnRight != null) {
						id = R.id.viewPager;
						ViewPager viewPager = Views.findChildViewById(view, R.id.viewPager);
						if (viewPager != null) {
							LinearLayout rootView = (LinearLayout) view;
							binding = new LearningDetailBinding(rootView, btnLeft, btnPause, btnPlay, btnRight, viewPager);
							setContentView(getBinding().rootView);

							if (AudioPlayer.instance == null) {
								AudioPlayer.instance = new AudioPlayer(this);
							}
							soundPlayer = AudioPlayer.instance;

							String itemName = this.getIntent().getStringExtra("ITEM");
							ActionBar actionBar = this.getSupportActionBar();
							if (actionBar != null) {
								actionBar.setTitle(itemName);
							}

							actionBar = this.getSupportActionBar();
							if (actionBar != null) {
								actionBar.setDisplayHomeAsUpEnabled(true);
							}

							// Without the "ITEM" extra no items are queried and no adapter is set.
							if (itemName != null) {
								if (RealmHolder.realm == null) {
									RealmHolder.realm = Realm.getDefaultInstance();
								}
								Realm realm = RealmHolder.realm;
								this.items = realm.where(LearningItem.class).equalTo("categoryName", itemName).findAll();

								List<LearningItem> itemList = this.getItems();
								FragmentManager fragmentManager = this.getSupportFragmentManager();
								ItemsPagerAdapter adapter = new ItemsPagerAdapter(itemList, fragmentManager);
								// The listener is only added to the pager after this, so the first
								// page's buttons and sound are set up by calling it directly.
								this.pageChangeListener.onPageSelected(0);
								this.getBinding().viewPager.setAdapter(adapter);
							}

							this.getBinding().viewPager.addOnPageChangeListener(this.pageChangeListener);
							this.getBinding().btnRight.setOnClickListener(new LearningClickListener(this, 0));
							this.getBinding().btnLeft.setOnClickListener(new View.OnClickListener() {
								@Override
								public final void onClick(View view) {
									// Moves back one page with a smooth scroll; the button is
									// hidden on the first page.
									final ViewPager viewPager = (ViewPager) LearningDetailActivity.this.findCachedView(R.id.viewPager);
									viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
								}
							});
							this.getBinding().btnPlay.setOnClickListener(new View.OnClickListener() {
								@Override
								public final void onClick(View view) {
									// Play only makes the snackbar view visible again.
									AudioPlayer audioPlayer = getSoundPlayer();
									audioPlayer.getSnackbar().getView().setVisibility(View.VISIBLE);
								}
							});
							this.getBinding().btnPause.setOnClickListener(new View.OnClickListener() {
								@Override
								public final void onClick(View view) {
									// Pause hides the snackbar and clears the playing flag, so the
									// next page selection prepares a sound again, then stops the
									// player.
									AudioPlayer audioPlayer = getSoundPlayer();
									audioPlayer.getSnackbar().getView().setVisibility(View.GONE);
									audioPlayer.playing = false;
									MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
									if (mediaPlayer != null) {
										mediaPlayer.stop();
									}
								}
							});
							return;
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@Override
	public final void onPause() {
		super.onPause();

		// stop current sound immediately
		AudioPlayer audioPlayer = getSoundPlayer();

		// The callback is removed before stopping, so no page change is triggered while the screen
		// is paused.
		audioPlayer.completionCallback = null;

		audioPlayer.getSnackbar().dismiss();
		audioPlayer.playing = false;
		MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	public LearningDetailActivity() {
		super();
		this.viewCache = new LinkedHashMap<>();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		// Up finishes the screen, but every item, Up included, is still passed to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();

		getSoundPlayer().completionCallback = onCompletePlaying;
	}

	/**
	 * Returns the cached view or searches the layout; only views that were found are cached, so a
	 * missing id is searched again on each call and yields null.
	 */
	public final View findCachedView(int id) {
		Map<Integer, View> cache = this.viewCache;
		View view = cache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			if (view != null) {
				cache.put(id, view);
			} else {
				view = null;
			}
		}

		return view;
	}

	public final AudioPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public final LearningDetailBinding getBinding() {
		return binding;
	}

	/**
	 * The cast only changes the declared element type; every element is already a LearningItem.
	 */
	@SuppressWarnings("unchecked")
	public final List<LearningItem> getItems() {
		return (List<LearningItem>) items;
	}

	/**
	 * Advances one page unless on the last: with 5 items, index 3 moves to 4, and index 4 stays.
	 */
	public final void goToNextPage() {
		int currentItem = this.getBinding().viewPager.getCurrentItem();
		if (currentItem < this.getItems().size() - 1) {
			ViewPager viewPager = (ViewPager) this.findCachedView(R.id.viewPager);
			currentItem++;
			viewPager.setCurrentItem(currentItem);
		}
	}

	public static final class Companion {
	}

	/**
	 * Builds one page per item and hands it the item as the serializable "ITEM" argument;
	 * FragmentPagerAdapter calls getItem only when no fragment exists yet for that position.
	 */
	public static final class ItemsPagerAdapter extends FragmentPagerAdapter {
		public List<? extends LearningItem> items;

		public ItemsPagerAdapter(List<? extends LearningItem> items, FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
			this.items = items;
		}

		@Override
		public final int getCount() {
			return this.items.size();
		}

		@Override
		public final Fragment getItem(int position) {
			Bundle arguments = new Bundle();
			arguments.putSerializable("ITEM", this.items.get(position));
			FragmentItemDetails page = new FragmentItemDetails();
			page.setArguments(arguments);
			return page;
		}
	}
}
