/*
 * Converts JSON to and from AppLoginResponse for LoganSquare. Reading walks every field of the
 * top-level object, but parseField keeps none of them, so the result is always an empty instance.
 * Writing emits only the braces, or nothing at all when writeStartAndEnd is false.
 */
package com.belvotec.hidoctor.network.responsemodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for {@link AppLoginResponse}.
 */
public final class AppLoginResponse$$JsonObjectMapper extends JsonMapper<AppLoginResponse> {

  @Override
  public AppLoginResponse parse(JsonParser jsonParser) throws IOException {
    AppLoginResponse instance = new AppLoginResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past the rest of a nested object or array value, so the next nextToken
      // lands on the following field name. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppLoginResponse instance, String fieldName, JsonParser jsonParser) throws IOException {

  }

  @Override
  public void serialize(AppLoginResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
