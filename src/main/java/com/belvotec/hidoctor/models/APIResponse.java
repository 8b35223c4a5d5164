/*
 * A generic wrapper for a server reply that carries a status code, a message, a count, and up to
 * two typed lists, `list` and `routes`, plus one nested `Response` object. Callers read whichever
 * parts a given reply fills. Any part that is not set stays null, or 0 for the ints.
 */
package com.belvotec.hidoctor.models;

import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;

import java.util.List;

public class APIResponse<T> {


    private List<T> list;
    private Response Response;
    /**
     * `Response` is a non-static inner class, so creating one directly needs an enclosing
     * `APIResponse` instance. The field above uses the same name as this class.
     */
    public class Response extends SecondarySalesModel{

    }
    private int Status;
    private String Message;
    private int Count;
    private List<T> routes;

    public List<T> getRoutes() {
        return routes;
    }

    public void setRoutes(List<T> routes) {
        this.routes = routes;
    }

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response response) {
        Response = response;
    }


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

    /**
     * The result accessors read and write the field `list`. No field is named `Result`.
     */
    public List<T> getResult() {
        return list;
    }

    public void setResult(List<T> result) {
        this.list = result;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
