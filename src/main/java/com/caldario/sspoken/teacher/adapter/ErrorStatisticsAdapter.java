/*
 * Shows per-question error statistics: each row gives the topic and the percentage of wrong
 * answers. At most one row, tracked by selectedPosition, is expanded to show the question text,
 * its options with the answer ticked and a breakdown of the chosen answers. Callers drive
 * expansion through toggleExpanded, which rebinds the whole list. After every bind the optional
 * ErrorItemListener gets the row's holder.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.ErrorProportion;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题统计列表适配器
 */
public class ErrorStatisticsAdapter extends BaseAdapter {
    private Context context;
    private List<ErrorStatistics> items;
    /**
     * Position of the single expanded row, or -1 when all rows are collapsed.
     */
    private int selectedPosition = -1;
    private ErrorItemListener itemListener;

    public ErrorStatisticsAdapter(Context context, List<ErrorStatistics> items, ErrorItemListener itemListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Passing the expanded position collapses it; any other position becomes the only expanded
     * row. For example, toggling 2, then 5, then 5 leaves row 2 expanded, then row 5, then none.
     */
    public void toggleExpanded(int position){
        if(this.selectedPosition == position){
            this.selectedPosition = -1;
        }else{
            this.selectedPosition = position;
        }
        this.notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorStatisticsHolder holder = null;

        if(null == convertView){
            convertView = View.inflate(context, R.layout.error_statistics_item, null);
            holder = new ErrorStatisticsHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.errorItem);
            holder.arrow = (ImageView)convertView.findViewById(R.id.errorArrow);
            holder.topicText = (TextView)convertView.findViewById(R.id.errorTopic);
            holder.proportionText = (TextView)convertView.findViewById(R.id.errorProportion);
            holder.slideView = (SlideUpDownView) convertView.findViewById(R.id.errorSlideUD);
            holder.soundButton = (ProgressButton)convertView.findViewById(R.id.errorSound);
            holder.originalText = (TextView)convertView.findViewById(R.id.errorOriginal);
            holder.optionsGroup = (RadioGroup)convertView.findViewById(R.id.errorOptions);
            holder.numberText = (MarqueeTextView)convertView.findViewById(R.id.errorNumber);
            convertView.setTag(holder);
        }else{
            holder = (ErrorStatisticsHolder) convertView.getTag();
        }

        ErrorStatistics item = (ErrorStatistics)getItem(position);
        holder.topicText.setText(item.getTopic());
        // Error count over total count as a percentage. 3 of 8 gives 37.5 and shows "37.5%".
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1 of 3 shows "33.33%" and
        // 4 of 8 shows "50%". A total of zero makes the double division yield NaN or infinity
        // instead of throwing.
        double proportion = (double)item.getErrorCount() / (double)item.getTotalCount() * 100;
        String proportionStr = new DecimalFormat("#.##").format(proportion);
        holder.proportionText.setText(proportionStr+"%");
        
        if(this.selectedPosition == position){
            holder.originalText.setText(Html.fromHtml(item.getListQues().getOriginal()));
            fillOptions(holder.optionsGroup, item.getListQues().getOptions(), item.getListQues().getAnswer());
            List<ErrorProportion> eps = item.getEps();
            if( eps != null ){
                if( eps.isEmpty() ){
                    holder.numberText.setText(R.string.options_detail_no); //没有选项选择数统计的
                }else{
                    String text = buildProportionText(eps, item.getTotalCount());
                    holder.numberText.setText(text);
                }
            }else{
                // Not loaded yet: a recycled view must not keep another question's shares.
                holder.numberText.setText("");
            }
            holder.arrow.setImageResource(R.drawable.left_arrow_down); 
            holder.slideView.slideDown();
        }else{
            holder.numberText.clearComposingText();
            holder.arrow.setImageResource(R.drawable.left_arrow_right); 
            holder.slideView.slideUp();
        }
        
        // Called last, so the listener sees the row fully bound for this position.
        if(itemListener != null){
            itemListener.onItemBind(holder, item, position);
        }
        
        return convertView;
    }
    
    /**
     * 填充选项
     */
    private void fillOptions(RadioGroup radioGroup, String options, String answer){
        // The group comes from a possibly recycled row, so its old buttons are cleared before
        // rebuilding.
        radioGroup.removeAllViews();
        try {
            JSONObject jsonObject = new JSONObject(options);
            String letter = "";
            // Exactly six letters, A to F, are looked up as keys of the options JSON. If a key is
            // absent, getString throws and the loop ends: with only A to D present, four buttons
            // are added and the exception is printed.
            for(int i=0; i < 6; i++){
                letter = letterForIndex(i);
                RadioButton radioButton = new RadioButton(context);
                // Buttons are disabled so the options are display-only; the one whose letter
                // equals answer is shown checked.
                radioButton.setEnabled(false);
                radioButton.setText(Html.fromHtml(letter+"."+jsonObject.getString(letter)));
                radioButton.setButtonDrawable(R.drawable.radio_button_selector);
                radioButton.setTextColor(context.getResources().getColorStateList(R.drawable.radio_button_color_selector));
                
                //是否设为"已选中"
                if(letter.equals(answer)){
                    radioButton.setChecked(true); //设置选中正确的那个
                }
                radioGroup.addView(radioButton);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * 根据索引获取字母
     */
    private static String letterForIndex(int i){
        // Maps 0 to 7 onto "A" to "H"; any other index returns the initial empty value.
        String letter = "";
        switch (i) {
        case 0:
            letter = "A";
            break;
        case 1:
            letter = "B";
            break;
        case 2:
            letter = "C";
            break;
        case 3:
            letter = "D";
            break;
        case 4:
            letter = "E";
            break;
        case 5:
            letter = "F";
            break;
        case 6:
            letter = "G";
            break;
        case 7:
            letter = "H";
            break;
        default:
            break;
        }
        return letter;
    }
    
    /**
     * 选项统计
     */
    private String buildProportionText(List<ErrorProportion> eps,int totalCount){
        // Joins one text per ErrorProportion with commas, each giving that entry's share of
        // totalCount. With totalCount 8 and entries of 2 for "B" and 1 with an empty answer, the
        // shares are "25" and "12.5". The first is formatted with options_detail and its answer,
        // the second with options_detail_null.
        StringBuffer sBuffer = new StringBuffer();
        int i = 0;
        for( ErrorProportion item: eps){
            // i only marks the first entry, so no comma precedes it.
            if(i != 0){
                sBuffer.append(",");
            }
            
            double proportion = (double)item.getErrorNumber() / (double)totalCount * 100;
            String proportionStr = new DecimalFormat("#.##").format(proportion);
            String answerStr = item.getAnswer();
            if( answerStr != null && !answerStr.equals("") ){
                sBuffer.append(context.getString(R.string.options_detail, proportionStr, answerStr)); //有答案的
            }else{
                sBuffer.append(context.getString(R.string.options_detail_null, proportionStr)); //没有答案的
            }
            ++i;
        }        
        return sBuffer.toString();
    }
    
}
