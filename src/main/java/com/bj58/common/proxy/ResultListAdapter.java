/*
 * Gson adapter that reads a JSON array of strings into a RealmList of PicUrl, one PicUrl per
 * string; for example an array of two strings yields two entries.
 */
package com.bj58.common.proxy;

import com.bj58.quicktohire.model.PicUrl;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmList;

class ResultListAdapter extends TypeAdapter<RealmList<PicUrl>> {

    final BaseProxy proxy;

    ResultListAdapter(BaseProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void write(JsonWriter writer, RealmList<PicUrl> list) {

    }

    @Override
    public RealmList<PicUrl> read(JsonReader reader) throws IOException {
        RealmList<PicUrl> picUrls = new RealmList<>();
        // Expects an array; a JSON null here makes beginArray throw.
        reader.beginArray();
        while (reader.hasNext()) {
            picUrls.add(new PicUrl(reader.nextString()));
        }
        reader.endArray();
        return picUrls;
    }
}
