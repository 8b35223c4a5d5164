package com.belvotec.hidoctor.network.responseparser;

import com.bluelinelabs.logansquare.LoganSquare;
import com.belvotec.hidoctor.network.ResponseParser;
import com.belvotec.hidoctor.utils.Logger;

import java.io.IOException;

/**
 * Parses JSON into an instance of the same class as the given model, using LoganSquare.
 */
public class GAJsonParser<T> implements ResponseParser {

    /**
     * Only the runtime class of this object is used. Its field values are never read.
     */
    private T model;

    public GAJsonParser(T model) {
        this.model = model;
    }

    @Override
    public <T> T parse(String data) {
        try {
            // Logs an IOException and returns null, so callers must treat null as a failed parse.
            return (T) LoganSquare.parse(data, model.getClass());
        } catch (IOException e) {
            Logger.exc(e);
        }
        return null;
    }

}
