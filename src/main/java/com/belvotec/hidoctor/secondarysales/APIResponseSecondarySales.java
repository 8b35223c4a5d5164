/*
 * Groups response envelopes that share status, message and count fields and differ only in payload
 * type: the outer class holds one Response record, APIResponseString holds text, and the nested
 * APIResponseArray holds a list. The nested classes are non-static inner classes, so creating one
 * needs an enclosing APIResponseSecondarySales instance.
 */
package com.belvotec.hidoctor.secondarysales;

import java.util.List;

class APIResponseSecondarySales<T> {
    private int Count;
    private String Message;
    /**
     * The field shares its name with the nested Response type; wherever a type is expected, the
     * name resolves to that class.
     */
    private Response Response;
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response response) {
        Response = response;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Adds nothing to SecondarySalesModel; it only gives the envelope's single payload its own
     * nested type.
     */
    public class Response extends SecondarySalesModel {

    }

    public class APIResponseString {
        private int Count;
        private String Message;
        private String Response;
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getResponse() {
            return Response;
        }

        public void setResponse(String response) {
            Response = response;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }
    }

    /**
     * Declares its own T, which shadows the outer one, and lacks the separate list field of the
     * top-level APIResponseArray; inside this file, the simple name refers to this nested class.
     */
    public class APIResponseArray<T> {
        private int Count;
        private String Message;
        private List<T> Response;
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public List<T> getResponse() {
            return Response;
        }

        public void setResponse(List<T> response) {
            Response = response;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }
    }
}
