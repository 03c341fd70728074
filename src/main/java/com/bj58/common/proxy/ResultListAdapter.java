package com.bj58.common.proxy;

import com.bj58.quicktohire.model.PicUrl;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.af;

class ResultListAdapter extends TypeAdapter<af<PicUrl>> {

    final BaseProxy proxy;

    ResultListAdapter(BaseProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void write(JsonWriter paramJsonWriter, af<PicUrl> paramList) {

    }

    @Override
    public af<PicUrl> read(JsonReader paramJsonReader) throws IOException {
        af<PicUrl> picUrls = new af<>();
        paramJsonReader.a();
        while (paramJsonReader.e()) {
            picUrls.a(new PicUrl(paramJsonReader.h()));
        }
        paramJsonReader.b();
        return picUrls;
    }
}
