/*
 * Contract for a progress display that a TarefaMonitorada forwards to: a min–max range with a
 * current value and offset, a text note, a cancel flag, and show and close calls.
 */
package serpro.ppgd.itr.gui.util;

/**
 * Interface MonitorProgresso
 *
 */
public interface MonitorProgressoIf {
	
    public void setProgress(int nv);
    public int  getMaximum();
    public void setMaximum(int n);
    public int  getMinimum();
    public void setMinimum(int n);
    public void setNote(String note);
    public boolean isCanceled();
    public void close(); 
    public void exibir();
    public void setOffset(int off);
    public int  getOffset();
    public String getNote();
	
}
