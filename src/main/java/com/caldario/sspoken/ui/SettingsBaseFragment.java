/*
 * Shows the set_help layout and handles its entries. initViews must run before setupMenu, because
 * it binds titleView and registers this fragment as the click listener of six entries and the back
 * button. Clicks are sent by view id to the operating, reaction or about screen, a phone dialer, a
 * clipboard copy, or a back notice. The exit entry clears auto-login and starts the screen from
 * createIntent with the user's id.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.datetime.CommonUtils;

/**
 * Settings and help screen. Subclasses supply, through createIntent, the screen started on exit.
 */
public abstract class SettingsBaseFragment extends BasePopFragment implements
        View.OnClickListener {
    /**
     * Bound in initViews and null until then.
     */
    private MarqueeTextView titleView;
    /**
     * Registered like the entries; its click goes to notifyMainActivity.
     */
    private ImageButton backButton;

    @Override
    public int getLayoutId() {
        return LayoutResources.set_help;
    }

    /**
     * These overrides do nothing: the screen keeps no state and loads no data.
     */
    @Override
    public void initState() {

    }

    @Override
    public void initViews() {
        // titleView is assigned here and read later by setupMenu.
        titleView = (MarqueeTextView) findView(IdResources.title);
        backButton = (ImageButton) findView(IdResources.goBack);
        findView(IdResources.set_operating).setOnClickListener(this);
        findView(IdResources.set_reaction).setOnClickListener(this);
        findView(IdResources.phone_layou).setOnClickListener(this);
        findView(IdResources.qq_layou).setOnClickListener(this);
        findView(IdResources.set_about_work).setOnClickListener(this);
        findView(IdResources.eixt_app).setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setupMenu() {
        // Throws if called before initViews, because titleView is still null then.
        titleView.setText(getActivity().getString(
                StringResources.help_set_title));
    }

    @Override
    public void setupRoleView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the id dispatch.
        super.onClick(v);
        // Ids are compared in an if chain; a view with none of these ids gets only the
        // super.onClick handling.
        int resID = v.getId();
        if (resID == IdResources.set_operating) {
            Intent intent = new Intent(getActivity(), OperatingActivity.class);
            // The three inner screens are all started with GO_BACK set to -1.
            intent.putExtra("GO_BACK", -1);
            startActivity(intent);
        } else if (resID == IdResources.set_reaction) {
            Intent intent = new Intent(getActivity(), ReactionActivity.class);
            intent.putExtra("GO_BACK", -1);
            startActivity(intent);
        } else if (resID == IdResources.set_about_work) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            intent.putExtra("GO_BACK", -1);
            startActivity(intent);
        } else if (resID == IdResources.phone_layou) {
            // The DIAL action only fills in the number from operating_phone_text3 and does not
            // place the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:"
                            + getString(StringResources.operating_phone_text3)));
            // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        } else if (resID == IdResources.qq_layou) {
            // Copies operating_text2_q to the clipboard and confirms with a long toast.
            CommonUtils.copyToClipboard(getActivity(),
                    getString(StringResources.operating_text2_q));
            CommonUtils.showLongToast(getActivity(), StringResources.clip_board);
        } else if (resID == IdResources.goBack) {
            // notifyMainActivity is inherited; no screen is started or finished here.
            notifyMainActivity();
        } else if (resID == IdResources.eixt_app) {
            // The exit target comes from the subclass and is built first.
            Intent intent = createIntent();
            // Auto-login is turned off under the key made of the package name plus "_AUTO_LOGIN".
            AudioPaths.putBoolean(getActivity().getPackageName() + "_AUTO_LOGIN", false);
            // The current user's id goes along as USER_ID, so getUserInfo() must be non-null here.
            intent.putExtra("USER_ID", getUserInfo().getUserId());
            startActivity(intent);
            // The host finishes only after the new screen has been started.
            getActivity().finish();
        }
    }

    /**
     * Subclasses return the screen shown after exit. The result must not be null, because USER_ID
     * is put into it directly.
     */
    public abstract Intent createIntent();
}
