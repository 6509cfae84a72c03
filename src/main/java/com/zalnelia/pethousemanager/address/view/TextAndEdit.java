/*
 * Compound view that pairs a title label with a text field. It inflates layout_text_edit into
 * itself and reads its title and hint from the WithDrawCash styleable attributes. The public
 * methods forward to the inner EditText, so callers treat the whole row as one input.
 */
package com.zalnelia.pethousemanager.address.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.main.R;

public class TextAndEdit extends LinearLayout {

  EditText editText;

  TextView text;

  public TextAndEdit(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Adding the layout as children of this LinearLayout is what lets the findViewById calls below
    // find the label and the field.
    inflate(context, R.layout.layout_text_edit, this);
    ButterKnife.bind(this, this);
    // The label's id comes from a different R class than the field's; the layout must contain a
    // view with that id, or text is null and setTitle fails.
    text = (TextView) findViewById(butterknife.R.id.text);
    editText = (EditText) findViewById(R.id.edit_text);
    editText.setTextColor(Color.BLACK);
    // attrs can be null when the view is built in code, in which case no title or hint is set.
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithDrawCash);
      setTitle(array.getText(R.styleable.WithDrawCash_edit_title));
      setHint(array.getText(R.styleable.WithDrawCash_hint));
      // Returns the TypedArray to the framework's pool; it must not be read after this.
      array.recycle();
    }
  }

  public void setInputType(int type) {
    editText.setInputType(type);
  }

  /**
   * Replaces every existing input filter on the field, not just an earlier length limit.
   */
  public void setMaxLength(int length) {
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
  }

  public void setText(CharSequence str) {
    editText.setText(str);
  }

  private void setHint(CharSequence charSequence) {
    editText.setHint(charSequence);
  }

  private void setTitle(CharSequence charSequence) {
    text.setText(charSequence);
  }

  public String getValue() {
    return editText.getText().toString();
  }

  /**
   * Same effect as setText.
   */
  public void setValue(CharSequence charSequence) {
    editText.setText(charSequence);
  }

  public EditText getEditText() {
    return editText;
  }
}
