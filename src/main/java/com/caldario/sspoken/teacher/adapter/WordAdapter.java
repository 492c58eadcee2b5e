/*
 * Lists Word entries as rows, each with a check box and the word text. The checked state is read
 * from each Word's isCheck on every bind, so rows show changed flags only after the list is
 * rebound, for example through notifyDataSetChanged.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.Word;

import java.util.List;

/**
 * 朗读分句单词选择适配器
 */
public class WordAdapter extends BaseAdapter {
    
    private Context context;
    private LayoutInflater inflater;
    private List<Word> words;

    public WordAdapter(Context context, List<Word> words) {
        // Delegates with a null third argument.
        this(context, words, null);
    }
    
    public WordAdapter(Context context, List<Word> words, List<Boolean> checkStates) {
        this.context = context;
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordViewHolder holder;
        if(convertView == null) {
            holder = new WordViewHolder();
            convertView = inflater.inflate(R.layout.word_item, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_word_item);
            holder.wordText = (TextView)convertView.findViewById(R.id.text_word_item);
            convertView.setTag(holder);
        }
        else {
            holder = (WordViewHolder)convertView.getTag();
        }
        holder.wordText.setText(words.get(position).getWords());
        // Set on every bind, including to unchecked, so a recycled row does not keep the tick of
        // the word it last showed.
        holder.checkBox.setChecked(words.get(position).isCheck());
        return convertView;
    }

}
