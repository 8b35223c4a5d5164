/*
 * Converts JSON to and from StatusResponse for LoganSquare. Reading returns null unless the input
 * is an object and passes each field to parseField, which fills code and message and ignores every
 * other name. Writing emits the same two fields.
 */
package com.belvotec.hidoctor.network.responsemodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for {@link StatusResponse}.
 */
public final class StatusResponse$$JsonObjectMapper extends JsonMapper<StatusResponse> {

  @Override
  public StatusResponse parse(JsonParser jsonParser) throws IOException {
    StatusResponse instance = new StatusResponse();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt falls back to 0 when a value cannot be converted, such as JSON null or the
      // text "abc". Numeric text such as "42" gives 42.
      instance.code = jsonParser.getValueAsInt();
    }
    else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // code is a primitive, so it is always written, as 0 if it was never set. message is left out
    // when it is null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
