package backend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the back office (the companies, the helpline's agents and the department), which
 * writes remarks on complaints and moves their status elsewhere in the real system. Here one admin
 * request, POST /admin/remark {"complaintNumber","type":"company|department|agent|edit","remark","status"},
 * adds a remark of that kind, dated now, in the shape its remark endpoint returns, and sets the
 * complaint's status ("Not Processed", "In Process", "Dispose off", "Closed", "Call Disconnected").
 */
final class BackOffice {

    private BackOffice() {
    }

    /** Returns false for an unknown type. */
    static boolean remark(BackendServer.Complaint complaint, String type, String remark, String status, String date)
            throws JSONException {
        JSONObject entry = new JSONObject();
        switch (type) {
            case "company":
                entry.put("companyremark", remark).put("companystatus", status).put("attachedfile", "")
                        .put("cremarkdate", date);
                break;
            case "department":
                entry.put("deptremark", remark).put("deptstatus", status).put("deptremarkdate", date)
                        .put("dept", "Department of Consumer Affairs");
                break;
            case "agent":
                entry.put("agentremark", remark).put("agtstatus", status).put("agtremarkdate", date);
                break;
            case "edit":
                // an agent's edit of the complaint: the details as they now stand, with the agent's remark
                entry.put("updateddetails", complaint.fields.optString("complaintDetails")).put("agentremark", remark)
                        .put("edate", date);
                break;
            default:
                return false;
        }
        complaint.remarks(type).put(entry);
        if (!status.isEmpty()) {
            // the screens show an empty status as "Not Processed" (and colour it only then)
            complaint.status = status.equalsIgnoreCase("Not Processed") ? "" : status;
        }
        return true;
    }
}
