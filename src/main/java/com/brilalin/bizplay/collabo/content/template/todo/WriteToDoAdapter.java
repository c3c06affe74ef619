package com.brilalin.bizplay.collabo.content.template.todo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.team.OptionMenuDialog;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

public class WriteToDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<WriteToDoAdapter.ToDoViewHolder>
{
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_FOOTER = 1;
	public static final int TYPE_HEADER = 2;
	
	Activity activity;
	ToDoDataProvider dataProvider;
	private ScrollToPositionListener scrollListener;
	
	/**
	 * Counter behind nextId; every row this adapter inserts gets an id from it, so ids stay unique
	 * within one adapter.
	 */
	private long idSeed = 1;
	private String teamId;
	private Callback callback;
	
	private boolean readOnly = false;
	/**
	 * Row that should take focus on its next bind; -1 means none. Set by the done action and
	 * cleared once onBindViewHolder consumes it.
	 */
	private int pendingFocusPosition = -1;

	public WriteToDoAdapter(Activity activity, ToDoDataProvider dataProvider, String teamId, Callback callback)
	{
		this.activity = activity;
		this.dataProvider = dataProvider;
		this.teamId = teamId;
		this.callback = callback;
		
		// Ids run in insertion order, so a fresh list holds header 1, item 2 and footer 3, and the
		// next added item gets 4.
		this.dataProvider.insert(0, new ToDoItemData(nextId(), TYPE_HEADER, ""));
		this.dataProvider.insert(1, new ToDoItemData(nextId(), TYPE_ITEM, ""));
		this.dataProvider.insert(2, new ToDoItemData(nextId(), TYPE_FOOTER, ""));
		
		// Stable ids let RecyclerView keep matching rows by getItemId across the frequent
		// notifyDataSetChanged calls.
		setHasStableIds(true);
	}
	
	/**
	 * Overwrites the id of every supplied item with a new one and appends a footer; unlike the
	 * other constructor, no header row is inserted here.
	 */
	public WriteToDoAdapter(Activity activity, ToDoDataProvider dataProvider, ArrayList<ToDoItemData> todoData, String teamId, Callback callback)
	{
		this.activity = activity;
		this.dataProvider = dataProvider;
		this.teamId = teamId;
		this.callback = callback;
		
		for(int i=0; i < todoData.size(); i++) 
		{
			todoData.get(i).setId(nextId());
			this.dataProvider.insert(i, todoData.get(i));
		}
		
		this.dataProvider.insert(todoData.size(), new ToDoItemData(nextId(), TYPE_FOOTER, ""));
		
		setHasStableIds(true);
	}
	
	@Override
	public int getItemCount()
	{
		return dataProvider.size();
	}
	
	@Override
	public long getItemId(int i)
	{
		return dataProvider.get(i).getId();
	}
	
	@Override
	public int getItemViewType(int i)
	{
		return dataProvider.get(i).getType();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v;
		
		switch(viewType)
		{
		case TYPE_FOOTER: v = inflater.inflate(R.layout.content_template_todo_write_item_footer, parent, false); return new AddViewHolder(v);
		case TYPE_HEADER: v = inflater.inflate(R.layout.content_template_todo_write_item_header, parent, false); return new SubjectViewHolder(v);
		// Any type other than footer or header, including TYPE_ITEM, gets an item holder.
		default: v = inflater.inflate(R.layout.content_template_todo_write_item, parent, false); return new ToDoViewHolder(v);
		}
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		// get element from data set at this position
		final ToDoItemData itemData = this.dataProvider.get(position);

		if(itemData.getType() == TYPE_HEADER)
		{
			final SubjectViewHolder subjectHolder = (SubjectViewHolder)holder;
			// The old watcher is removed before setText so that rebinding a recycled view does not
			// push the new text through the previous watcher.
			if(subjectHolder.titleWatcher != null)
				subjectHolder.editText.removeTextChangedListener(subjectHolder.titleWatcher);
			subjectHolder.editText.setText(itemData.getDisplayText());

			subjectHolder.titleWatcher = new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Writes to index 0, which relies on the header staying at the first position;
					// onMoveItem refuses moves onto position 0.
					dataProvider.get(0).setContent(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			};
			subjectHolder.editText.addTextChangedListener(subjectHolder.titleWatcher);
		}
		else if(itemData.getType() == TYPE_FOOTER)
		{
			final AddViewHolder addViewHolder = (AddViewHolder)holder;
			addViewHolder.addItemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					ToDoItemData item = new ToDoItemData(nextId(), TYPE_ITEM, "");
					dataProvider.addItem(item);
					// A full refresh rebinds every row, so the footer and positions after the new
					// item are redrawn as well.
					notifyDataSetChanged();
					
					
					GAUtils.logEvent(activity , GAEventsConstants.TODO_WRITE.ADD_ITEM);
				}
			});
		}
		else if(itemData.getType() == TYPE_ITEM)
		{
			final ToDoViewHolder todoHolder = (ToDoViewHolder)holder;
			// Set first, because every listener below finds its row through findPosition, which
			// matches on this id instead of trusting the captured position.
			todoHolder.itemId = itemData.getId();

			todoHolder.deleteButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dataProvider.remove(findPosition(todoHolder));
					// The callback runs after removal but before the refresh, so the provider
					// already lacks the row when it is called.
					callback.onItemDeleted();
					
					notifyDataSetChanged();
				}
			});

			if(todoHolder.contentWatcher != null)
				todoHolder.contentEdit.removeTextChangedListener(todoHolder.contentWatcher);
			todoHolder.contentEdit.setText(itemData.getDisplayText());
			todoHolder.contentWatcher = new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					dataProvider.get(findPosition(todoHolder)).setContent(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					callback.onTextEdited(s.toString());
				}
			};
			todoHolder.contentEdit.addTextChangedListener(todoHolder.contentWatcher);
			todoHolder.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					// Fires only when focus leaves a non-empty item while the activity is still
					// open.
					if(hasFocus == false && activity.isFinishing() == false && TextUtils.isEmpty(todoHolder.contentEdit.getText()) == false)
					{
						ToDoItemData focusData = dataProvider.get(findPosition(todoHolder));
						// findPosition returns 0 when the id is gone, so for a deleted row the
						// header's different id fails this check and nothing is written to the
						// wrong row.
						if(focusData.getId() == todoHolder.itemId && focusData.getAssistantData() == null)
						{
							// A row with no assistant gets the default from preferences, and the
							// current profile image is loaded into this holder's photo view.
							focusData.setAssistantData(ToDoAssistantData.loadFromPref(activity));

							Glide.with(activity)
							.load(BizPref.Config.getProfileImageUrl(activity))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CircleTransform(activity))
							.placeholder(R.drawable.selector_btn_todo_02)
							.error(R.drawable.selector_btn_todo_02)
							.into(todoHolder.assistantPhoto);
						}
					}
				}
			});
			todoHolder.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					if(actionId == EditorInfo.IME_ACTION_DONE)
					{
						ToDoItemData item = new ToDoItemData(nextId(), TYPE_ITEM, "");
						dataProvider.addItem(item);
						// Uses the position captured at bind time, so focus goes to the row after
						// where this holder was last bound; onBindViewHolder requests focus when
						// that position binds.
						pendingFocusPosition = position+1;
						scrollListener.scrollTo(pendingFocusPosition);
						notifyDataSetChanged();
						return true;
					}
					return false;
				}
			});
			// Status "Y" marks the item as done for UIUtils.setDoneState.
			UIUtils.setDoneState(todoHolder.contentEdit, "Y".equals(dataProvider.get(findPosition(todoHolder)).getStatus()));

			// Restores the colors captured at holder creation, since a recycled holder may still
			// carry the deadline color of an earlier row.
			todoHolder.dateView.setTextColor(todoHolder.dateTextColors);
			if(TextUtils.isEmpty(itemData.getRequestDate()))
			{
				todoHolder.dateView.setBackgroundResource(R.drawable.selector_btn_todo_01);
			}else{
				todoHolder.dateView.setBackgroundResource(R.drawable.transparent);

				if("N".equals(itemData.getStatus()))
				{
					// The first eight characters are taken as a year-month-day digit string, the
					// same form showDatePicker writes and parses for today; fixed-width digit
					// strings compare in calendar order, so today or later is treated as on time
					// and earlier as overdue.
					if(itemData.getRequestDate().substring(0,8).compareTo(Convert.ComDate.getToday()) >= 0)
						todoHolder.dateView.setTextColor(activity.getResources().getColor(R.color.default_datetime_color));
					else
						todoHolder.dateView.setTextColor(activity.getResources().getColor(R.color.over_deadline_date));
				}
			}
			
			todoHolder.dateView.setText(FormatUtil.formatDate(itemData.getRequestDate()));
			todoHolder.dateView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// With a date already set, a two-choice menu appears: choice 0 reopens the
					// picker at the stored date and choice 1 clears it; without a date the picker
					// opens at today.
					if(!TextUtils.isEmpty(dataProvider.get(findPosition(todoHolder)).getRequestDate()))
					{
						OptionMenuDialog dialog = new OptionMenuDialog(activity);
						dialog.setOnMenuItemSelectedListener(new OptionMenuDialog.OnMenuItemSelectedListener() {
							@Override
							public void onMenuItemSelected(int groupPosition, int childPosition) {
								if(childPosition == 0)
								{
									showDatePicker(findPosition(todoHolder), dataProvider.get(findPosition(todoHolder)).getRequestDate());
								}else if(childPosition == 1){
									dataProvider.get(findPosition(todoHolder)).setRequestDate("");
									notifyDataSetChanged();
								}
							}
						});
						dialog.showMenu(0, activity.getString( R.string.WTODO_A_002) , activity.getString( R.string.WTODO_A_003));
					}else{
						showDatePicker(findPosition(todoHolder), Convert.ComDate.getToday());
					}
				}
			});

			if(itemData.getAssistantData() == null)
			{
				// Clearing the Glide request stops a load still pending for an earlier row from
				// landing in this recycled view.
				Glide.with(activity).clear(todoHolder.assistantPhoto);
				todoHolder.assistantPhoto.setImageResource(R.drawable.selector_btn_todo_02);
			}else{
				Glide.with(activity)
				.load(itemData.getAssistantData().getProfilePhoto())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(new CircleTransform(activity))
				.placeholder(R.drawable.person_icon_circle)
				.error(R.drawable.person_icon_circle)
				.into(todoHolder.assistantPhoto);
			}
			todoHolder.assistantPhoto.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(readOnly)
					{
						new MaterialDialog.Builder(activity).content(R.string.WTODO_A_004).positiveText(R.string.ANOT_A_001).show();
					}else{
						Extra_ParticipantList intentInfo= new Extra_ParticipantList(activity);
						intentInfo.param.setTeamId(teamId);
						Intent intent = new Intent(activity, SelectableAssistantList.class);
						intent.putExtras(intentInfo.getBundle());
						if(itemData.getAssistantData() != null)	intent.putExtra(ToDoAssistantData.class.getSimpleName(), itemData.getAssistantData());
						// The row index travels with the request so the chooser's result can be
						// tied back to this row.
						intent.putExtra("POSITION", findPosition(todoHolder));

						activity.startActivityForResult(intent, WriteToDoActivity.REQUEST_ASSISTANT);
						
						//전달자 변경
						GAUtils.logEvent(activity , GAEventsConstants.TODO_WRITE.CHANGE_ASSISTANT);
					}
				}
			});

			// Only the row at the pending position takes focus, and the reset keeps later rebinds
			// from stealing it again.
			if(position == pendingFocusPosition)
			{
				todoHolder.contentEdit.requestFocus();
				pendingFocusPosition = -1;
			}
		}

	}
	
	/**
	 * Position is fixed when the dialog opens, and the date is stored as eight digits.
	 * DatePickerDialog months run from 0, so a stored month "03" opens as index 2, and picking
	 * index 2 writes "03" back through month+1. Empty dates or dates shorter than eight characters
	 * fall back to today.
	 */
	final void showDatePicker(final int position, String requestDate)
	{
		new DatePickerDialog(activity,
		new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
			{
				dataProvider.get(position).setRequestDate(String.format("%04d%02d%02d", year, (month+1), dayOfMonth));
				notifyDataSetChanged();
				
				GAUtils.logEvent(activity , GAEventsConstants.TODO_WRITE.SET_DATE);
			}
		}, 
		(TextUtils.isEmpty(requestDate) || requestDate.length() < 8) ? 
				Integer.parseInt(Convert.ComDate.getToday().substring(0,4)) : Integer.parseInt(requestDate.substring(0,4)), 
		(TextUtils.isEmpty(requestDate) || requestDate.length() < 8) ? 
				Integer.parseInt(Convert.ComDate.getToday().substring(4, 6)) - 1 : Integer.parseInt(requestDate.substring(4, 6)) - 1,
		(TextUtils.isEmpty(requestDate) || requestDate.length() < 8) ? 
				Integer.parseInt(Convert.ComDate.getToday().substring(6,8)) : Integer.parseInt(requestDate.substring(6,8))).show();
	}
	
	/**
	 * Replaces the assistant of the row at the given index and redraws the whole list.
	 */
	public void updateAssistant(int position, ToDoAssistantData assistantData)
	{
		dataProvider.get(position).setAssistantData(assistantData);
		notifyDataSetChanged();
	}
	
	/**
	 * Linear scan by id. If no row has the holder's id it returns 0, the header's index, which
	 * callers must allow for.
	 */
	public int findPosition(ToDoViewHolder holder)
	{
		for(int i=0; i < dataProvider.size(); i++)
		{
			if(holder.itemId == dataProvider.get(i).getId())
			{
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Post-increment: returns the current seed, then advances it.
	 */
	public long nextId()
	{
		return idSeed++;
	}
	
	@Override
	public ItemDraggableRange onGetItemDraggableRange(ToDoViewHolder holder, int position)
	{
		// No range is imposed here; onMoveItem enforces the limits on where rows may land.
		return null;
	}

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean result)
	{
		
		
		
	}

	@Override
	public void onItemDragStarted(int fromPosition)
	{
		
		
		
	}

	/**
	 * onTextEdited runs after each change to an item's text, and onItemDeleted after a row is
	 * removed.
	 */
	public interface Callback
	{
		void onTextEdited(String text);
		void onItemDeleted();
	}
	
	public class ToDoViewHolder extends AbstractDraggableItemViewHolder
	{
		public LinearLayout groupLayout;
		public ImageView deleteButton;
		public EditText contentEdit;
		public TextView dateView;
		public ImageView assistantPhoto;
		
		public long itemId;
		public TextWatcher contentWatcher;
		/**
		 * Captured once at creation so onBindViewHolder can reset the date color after a deadline
		 * color was applied.
		 */
		public ColorStateList dateTextColors;
		
		public ToDoViewHolder(View itemView)
		{
			super(itemView);

			groupLayout = (LinearLayout)itemView.findViewById(R.id.ll_ToDoGroup);
			deleteButton = (ImageView)itemView.findViewById(R.id.iv_ItemDelete);
			contentEdit = (EditText)itemView.findViewById(R.id.et_ToDo);
			dateView = (TextView)itemView.findViewById(R.id.tv_Calendar);
			dateTextColors = dateView.getTextColors();
			assistantPhoto = (ImageView)itemView.findViewById(R.id.iv_AssistantPhoto);

			contentEdit.setPaintFlags(contentEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
	public static class ViewUtils
	{
		/**
		 * Bounds are shifted by the view's translation, rounded by adding 0.5 and truncating, and
		 * both edges count as inside. With left 10, right 50 and a translationX of 2.4, the shift
		 * is 2, so x from 12 to 52 passes.
		 */
		public static boolean isPointInView(View view, int x, int y)
		{
			int translationX = (int) (view.getTranslationX() + 0.5f);
			int translationY = (int) (view.getTranslationY() + 0.5f);
			int left = view.getLeft() + translationX;
			int right = view.getRight() + translationX;
			int top = view.getTop() + translationY;
			int bottom = view.getBottom() + translationY;
			return (x >= left && x <= right && y >= top && y <= bottom);
		}
	}
	
	public static class AddViewHolder extends RecyclerView.ViewHolder
	{
		public TextView addItemView;
		
		public AddViewHolder(View itemView)
		{
			super(itemView);

			addItemView = (TextView)itemView.findViewById(R.id.tv_AddItem);
		}
	}
	
	public static class SubjectViewHolder extends RecyclerView.ViewHolder
	{
		public EditText editText;
		public TextWatcher titleWatcher;
		
		public SubjectViewHolder(View itemView)
		{
			super(itemView);

			editText = (EditText) itemView.findViewById(R.id.editText);
		}
	}
	
	@Override
	public boolean onCheckCanStartDrag(ToDoViewHolder holder, int position, int x, int y)
	{
		// Drag can start only from touches inside the row's group layout.
		View containerView = holder.groupLayout;

		// x and y are relative to the row's itemView. When the container is the itemView itself,
		// every touch on the row is inside it; otherwise it is tested against the container's
		// bounds in the itemView, including its rounded translation.
		return containerView == holder.itemView || ViewUtils.isPointInView(containerView, x, y);
	}

	@Override
	public boolean onCheckCanDrop(int fromPosition, int toPosition)
	{
		return true;
	}
	
	@Override
	public void onMoveItem(int fromPosition, int toPosition)
	{
		// Both a move onto itself and a drop onto the first or last index are ignored.
		if(fromPosition == toPosition)
			return;
		
		// Guards the header and footer slots. With a header, two items and a footer (size 4),
		// drops on 0 or 3 do nothing, while the items can swap between 1 and 2.
		if(toPosition == 0 || toPosition == (dataProvider.size()-1))
			return;
		
		dataProvider.move(fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
	}
	
	public static interface ScrollToPositionListener
	{
		void scrollTo(int position);
	}
	
	/**
	 * Needed before the done action on an item row, which calls scrollTo on this listener.
	 */
	public void setScrollToPositionListener(ScrollToPositionListener listener)
	{
		this.scrollListener = listener;
	}
}
