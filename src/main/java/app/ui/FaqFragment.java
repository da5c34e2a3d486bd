/*
 * Info screen whose title and body text are chosen by the static FaqFragment2.sendMode once the
 * activity exists, built from string resources joined by blank lines. It also underlines the
 * tutorial-link text, attaches a VideoClickListener to it and picks the video id that listener
 * later reads through getVideoId. Modes 1 to 5 each set one title and body; any other value leaves
 * the layout's text and title untouched.
 */
package app.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.benetifi.R;

import java.util.Locale;

public class FaqFragment extends a.b.h.a.j
{
    /**
     * Filled in onActivityCreated, so getVideoId returns null if read before that runs.
     */
    public String videoId;

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        TextView txtLong = i().findViewById(R.id.txtFaq);
        TextView txtVideo = i().findViewById(R.id.txtVideoInstr2);

        // if phone language is english, use english video, otherwise use the other video
        videoId = Locale.getDefault().getLanguage().equals("en") ? "xxCNrqxb5Q8" : "RBZDO-ImQkI";
        String text = b(R.string.vInstruct);
        SpannableString spanText = new SpannableString(text);
        // The underline spans the whole string, from index 0 to its length, so the entire link
        // text is marked.
        spanText.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        txtVideo.setText(spanText);
        txtVideo.setOnClickListener(new VideoClickListener(this));

        switch (FaqFragment2.sendMode) {
            case 1:
                i().setTitle(R.string.about);
                txtLong.setText(b(R.string.descService) + "\n\n" + b(R.string.descService2) + "\n\n" + b(R.string.descService3));
                return;
            case 2:
                i().setTitle(R.string.aboutCond);
                txtLong.setText(b(R.string.descCon) + "\n\n" + b(R.string.descCon2));
                return;
            // Case 3 is the only mode that can make the video link visible; on API levels below 26
            // its visibility stays as the layout set it.
            case 3:
                i().setTitle(R.string.aboutShare);

                // Oreo and above get a third paragraph and the video link
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    txtLong.setText(b(R.string.descShare) + "\n\n" + b(R.string.descShare2) + "\n\n" + b(R.string.descShare3));
                    txtVideo.setVisibility(View.VISIBLE);
                }
                else
                    txtLong.setText(b(R.string.descShare) + "\n\n" + b(R.string.descShare2));

                return;
            case 4:
                i().setTitle(R.string.aboutDB);
                txtLong.setText(b(R.string.descRouter) + "\n\n" + b(R.string.descRouter2));
                return;
            case 5:
                i().setTitle(R.string.aboutSend);
                txtLong.setText(b(R.string.descSend));
                return;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_faq, container, false);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    /**
     * Static accessor used by VideoClickListener to get the language-dependent video id.
     */
    public static String getVideoId(FaqFragment fragment) {
        return fragment.videoId;
    }
}
