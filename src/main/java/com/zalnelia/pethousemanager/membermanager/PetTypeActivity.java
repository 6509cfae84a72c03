/*
 * Lets the user pick a pet type from three tabs and hands the choice back to the calling screen.
 * Each tab has its own PetTypeFragment, which is created the first time the tab is selected and
 * then hidden or shown as the user switches tabs. setMyTabHost hides every existing fragment and
 * greys all tab labels, then highlights the chosen tab and adds or shows its fragment, all in one
 * transaction. Each fragment gets this activity as its listener, so ChoosePetType receives the
 * picked object, sets it as a RESULT_OK extra and closes the screen.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnelia.pethousemanager.entities.PetTypeObject;
import com.zalnelia.pethousemanager.fragment.PetTypeFragment;
import com.zalnelia.pethousemanager.main.R;

/**
 * 选择宠物种类
 */
public class PetTypeActivity extends FragmentActivity implements View.OnClickListener, PetTypeFragment.PetTypeListener
{
	/**
	 * Each field stays null until its tab is first selected; after that the same instance is
	 * reused, so a tab keeps its fragment state across switches.
	 */
	private PetTypeFragment dogTypeFragment;
	private PetTypeFragment catTypeFragment;
	private PetTypeFragment othersTypeFragment;
	/**
	 * Each transaction stored here is begun and committed inside the same method.
	 */
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_type);
		initView();
		// This must run after initView, because setMyTabHost uses the fragmentManager set there;
		// the screen opens on tab 1.
		setMyTabHost(1);
	}

	private void initView()
	{
		fragmentManager = getSupportFragmentManager();
		// Fragments restored after a re-creation have lost their listener, so they are removed and
		// setMyTabHost adds new ones.
		transaction = fragmentManager.beginTransaction();
		for (String tag : new String[] {"dogType", "catType", "othersType"})
		{
			Fragment restored = fragmentManager.findFragmentByTag(tag);
			if (restored != null)
			{
				transaction.remove(restored);
			}
		}
		// Committed transactions run in order, so this removal finishes before setMyTabHost adds a
		// fragment under the same tag.
		transaction.commit();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		findViewById(R.id.attach_title).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("宠物品种");
		findViewById(R.id.god_type_container).setOnClickListener(this);
		findViewById(R.id.cat_type_container).setOnClickListener(this);
		findViewById(R.id.other_type_container).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
			case R.id.back_textview:
				finish();
				break;
			case R.id.god_type_container:
				// Index 1 is the tab labelled as dog types in setMyTabHost.
				setMyTabHost(1);
				break;
			case R.id.cat_type_container:
				setMyTabHost(2);
				break;
			case R.id.other_type_container:
				setMyTabHost(3);
				break;
		}
	}

	/**
	 * 切换宠物种类标签
	 */
	private void setMyTabHost(int i)
	{
		// Hiding every fragment and resetting every label first leaves only the chosen tab visible
		// and highlighted; an index other than 1 to 3 matches no case and leaves all tabs
		// unselected.
		transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		clearText();
		Bundle bundle = new Bundle();
		// The bundle reaches the fragment only when it is first added, so INDEX is fixed for the
		// life of each fragment.
		bundle.putInt("INDEX", i);
		switch (i)
		{
			case 1: // 狗类品种
				((TextView) findViewById(R.id.god_type)).setTextColor(Color.parseColor("#ff5500"));
				findViewById(R.id.god_line).setVisibility(View.VISIBLE);
				if (dogTypeFragment == null)
				{
					// Passing this activity makes it the fragment's PetTypeListener, which is how
					// ChoosePetType gets called.
					dogTypeFragment = PetTypeFragment.getInstance(PetTypeActivity.this);
					dogTypeFragment.setArguments(bundle);
					// The tag matches one that initView looks for after re-creation.
					transaction.add(R.id.content_container, dogTypeFragment, "dogType");
				}
				else
				{
					transaction.show(dogTypeFragment);
				}
				break;
			case 2: // 猫类品种
				((TextView) findViewById(R.id.cat_type)).setTextColor(Color.parseColor("#ff5500"));
				findViewById(R.id.cat_line).setVisibility(View.VISIBLE);
				if (catTypeFragment == null)
				{
					catTypeFragment = PetTypeFragment.getInstance(PetTypeActivity.this);
					catTypeFragment.setArguments(bundle);
					transaction.add(R.id.content_container, catTypeFragment, "catType");
				}
				else
				{
					transaction.show(catTypeFragment);
				}
				break;
			case 3: // 其他品种
				((TextView) findViewById(R.id.other_type)).setTextColor(Color.parseColor("#ff5500"));
				findViewById(R.id.other_line).setVisibility(View.VISIBLE);
				if (othersTypeFragment == null)
				{
					othersTypeFragment = PetTypeFragment.getInstance(PetTypeActivity.this);
					othersTypeFragment.setArguments(bundle);
					transaction.add(R.id.content_container, othersTypeFragment, "othersType");
				}
				else
				{
					transaction.show(othersTypeFragment);
				}
				break;
		}
		transaction.commit();
	}

	/**
	 *清除选择的样式
	 */
	private void clearText()
	{
		((TextView) findViewById(R.id.god_type)).setTextColor(Color.parseColor("#979797"));
		((TextView) findViewById(R.id.cat_type)).setTextColor(Color.parseColor("#979797"));
		((TextView) findViewById(R.id.other_type)).setTextColor(Color.parseColor("#979797"));
		findViewById(R.id.god_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.cat_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.other_line).setVisibility(View.INVISIBLE);
	}

	/**
	 * 隐藏所有的Fragment布局
	 */
	private void hideFragments(FragmentTransaction transaction)
	{
		// A tab that has never been opened has no fragment, so it is skipped.
		if (dogTypeFragment != null)
		{
			transaction.hide(dogTypeFragment);
		}
		if (catTypeFragment != null)
		{
			transaction.hide(catTypeFragment);
		}
		if (othersTypeFragment != null)
		{
			transaction.hide(othersTypeFragment);
		}
	}

	@Override
	public void ChoosePetType(PetTypeObject object)
	{
		// The caller reads the chosen type from the "petTypeObject" extra of this RESULT_OK
		// result.
		Intent intent = new Intent();
		intent.putExtra("petTypeObject", object);
		setResult(RESULT_OK, intent);
		finish();
	}
}
