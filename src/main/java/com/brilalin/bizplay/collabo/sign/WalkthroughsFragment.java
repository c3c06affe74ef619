/*
 * Shows the walkthrough screen, styles two text views according to the device language, and opens
 * SelectSignTypeActivity in login or sign-up mode. onCreateView inflates the layout without data
 * binding. onViewCreated then attaches the binding to that inflated view, hands the fragment to
 * the layout and logs a screen event. Any exception during setup is logged and swallowed, so the
 * screen still shows, possibly unstyled. onViewClick sends the ll_DoLogin and btn_DoStart ids to
 * the two navigation methods, which differ only in the extra flag they set.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.databinding.WalkthroughsFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class WalkthroughsFragment extends BaseFragment  {

    public static final String TAG = "WalkthroughsFragment";

    private WalkthroughsFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates plainly; the data binding is attached afterward in setupBinding to this same
        // view.
        return inflater.inflate(R.layout.walkthroughs_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            setupBinding();

            // Runs even if styling fails, because setupBinding catches its own exceptions.
            GAUtils.logScreen(getActivity(), "WALKTHROUGHS");
        }catch(Exception e) {
            ErrorUtils.logError(e);
        }
    }

    private void setupBinding(){

        try {
            // Binds to the view already returned by onCreateView instead of inflating again, so
            // this must run after onCreateView.
            binding = DataBindingUtil.bind(getView());
            // Makes the fragment available to the layout's binding expressions.
            binding.setFragment(this);
            
            if (CommonUtil.isKoreanLanguage(getActivity())){
                String controlText = binding.doLoginText.getText().toString();
                String foundText = getString(R.string.WALK_A_010);
                // If the WALK_A_010 text is not found, index is -1 and setSpan throws; the catch
                // below logs it and the text stays unstyled.
                int index = controlText.indexOf(foundText);

                SpannableString spanString = new SpannableString(controlText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#307cff"));
                // Styles from the found text to the end, for example indices 8 to 12 of a
                // 12-character string, using the same range for color, underline and bold.
                spanString.setSpan(foregroundColorSpan, index, spanString.length(), 0);
                spanString.setSpan(new UnderlineSpan(), index, spanString.length(), 0);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), index, spanString.length(), 0);
                binding.doLoginText.setText(spanString);

                controlText = binding.logoCommentText.getText().toString();
                spanString = new SpannableString(controlText);
                // Bolds the fixed character range 10 to 12; text shorter than 13 characters makes
                // setSpan throw, which the catch below handles.
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, 0);
                binding.logoCommentText.setText(spanString);
            }else{
                // In other languages the whole login text is bold and colored, with no search for
                // a substring.
                SpannableString spanString = new SpannableString(binding.doLoginText.getText().toString());
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#307cff"));
                spanString.setSpan(foregroundColorSpan, 0, spanString.length(), 0);
                binding.doLoginText.setText(spanString);

                String searchItem = binding.logoCommentText.getText().toString();
                // Underlines only when both markers are present; for "Get It Organized" it passes
                // 4 and 6, the start of "It" and of " Organized".
                if(searchItem.contains("It") && searchItem.contains(" Organized")) {
                    UIUtils.setUnderline(binding.logoCommentText, searchItem.indexOf("It"), searchItem.indexOf(" Organized"));
                }
            }
        }catch(Exception e) {
            ErrorUtils.logError(e);
        }
    }

    /**
     * Ids other than the two checked below are ignored.
     */
    public void onViewClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.ll_DoLogin) {            //로그인
            openLoginScreen();
        } else if (viewId == R.id.btn_DoStart) {    //시작하기
            openSignUpScreen();
        }

    }

    /**
     * 로그인 화면으로 이동한다.
     */
    public void openLoginScreen(){
        // Both navigation methods open SelectSignTypeActivity; only the boolean extra tells it
        // which mode to start in.
        Intent intent = new Intent(getActivity(), SelectSignTypeActivity.class);
        intent.putExtra("IS_START_LOGIN", true);
        startActivity(intent);
        // Uses getActivity() directly, so this may only run while the fragment is attached.
        getActivity().overridePendingTransition(R.anim.bottom_slide_up_show, R.anim.not_move_activity);
    }

    /**
     * 회원가입 화면으로 이동한다.
     */
    public void openSignUpScreen(){
        Intent intent = new Intent(getActivity(), SelectSignTypeActivity.class);
        // Uses the sign-up flag instead of the login one; the target activity and transition
        // animations are otherwise the same as openLoginScreen.
        intent.putExtra("IS_START_SIGN_UP", true);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.bottom_slide_up_show, R.anim.not_move_activity);
    }
}
