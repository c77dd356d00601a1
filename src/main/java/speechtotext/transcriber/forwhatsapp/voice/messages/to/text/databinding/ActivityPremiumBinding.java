/*
 * Gives typed access to the activity_premium view tree. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up the twelve required child views by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Instances come only from bind through the private constructor, so any binding that exists has
 * every final field set to a view inside the ScrollView that getRoot returns.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the activity_premium layout, each of which must exist when
 * bound.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox annualCheckbox;

  @NonNull
  public final TextView annualPrice;

  @NonNull
  public final CardView btnAnnual;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final CardView btnMonthly;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final TextView btnRestore;

  /**
   * Typed as ViewPager2 even though its id is imageView, so callers get pager methods, not
   * ImageView ones.
   */
  @NonNull
  public final ViewPager2 imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CheckBox monthlyCheckbox;

  @NonNull
  public final TextView monthlyPrice;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each view here only after
   * checking that it is non-null.
   */
  private ActivityPremiumBinding(@NonNull ScrollView rootView, @NonNull CheckBox annualCheckbox,
      @NonNull TextView annualPrice, @NonNull CardView btnAnnual, @NonNull ImageView btnClose,
      @NonNull TextView btnContact, @NonNull CardView btnMonthly, @NonNull Button btnPurchase,
      @NonNull TextView btnRestore, @NonNull ViewPager2 imageView,
      @NonNull LinearLayout linearLayout, @NonNull CheckBox monthlyCheckbox,
      @NonNull TextView monthlyPrice) {
    this.rootView = rootView;
    this.annualCheckbox = annualCheckbox;
    this.annualPrice = annualPrice;
    this.btnAnnual = btnAnnual;
    this.btnClose = btnClose;
    this.btnContact = btnContact;
    this.btnMonthly = btnMonthly;
    this.btnPurchase = btnPurchase;
    this.btnRestore = btnRestore;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.monthlyCheckbox = monthlyCheckbox;
    this.monthlyPrice = monthlyPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root that was passed to bind, so views found from it are the ones held in
    // the fields.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // The view is added by hand so that root stays the layout's own root; inflating with attach
    // set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks even a tree inflated just now, so a layout that lacks any listed id fails here
    // rather than at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss: if annual_price and
      // btn_close are both absent, the message names annual_price, and btn_close is never
      // searched.
      id = R.id.annual_checkbox;
      // findChildViewById searches below rootView and returns a generic View. The assignment casts
      // it to the declared type, so a view with this id but another class throws
      // ClassCastException rather than taking the missing-view path.
      CheckBox annualCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (annualCheckbox == null) {
        break missingId;
      }

      id = R.id.annual_price;
      TextView annualPrice = ViewBindings.findChildViewById(rootView, id);
      if (annualPrice == null) {
        break missingId;
      }

      id = R.id.btn_annual;
      CardView btnAnnual = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnual == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_monthly;
      CardView btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.imageView;
      ViewPager2 imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.monthly_checkbox;
      CheckBox monthlyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCheckbox == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ActivityPremiumBinding((ScrollView) rootView, annualCheckbox, annualPrice,
          btnAnnual, btnClose, btnContact, btnMonthly, btnPurchase, btnRestore, imageView,
          linearLayout, monthlyCheckbox, monthlyPrice);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, so when btn_restore is the first absent
    // view the message ends in :id/btn_restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
