/*
 * Converts JSON to and from Error for LoganSquare, reading and writing only its string field
 * "error". parse starts from the current token, walks each field of the top-level object and hands
 * the value to parseField, which ignores other names. serialize leaves the field out when it is
 * null.
 */
package com.belvotec.hidoctor.network.responsemodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for {@link Error}.
 */
public final class Error$$JsonObjectMapper extends JsonMapper<Error> {

  @Override
  public Error parse(JsonParser jsonParser) throws IOException {
    Error instance = new Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the input is not an object, such as an array or JSON null, the whole value is skipped
    // and null is returned instead of an instance.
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
  public void parseField(Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or an object or array value, and gives
      // number and boolean values as text.
      instance.error = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
